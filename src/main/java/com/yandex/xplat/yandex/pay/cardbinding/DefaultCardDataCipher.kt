/*
 * Encrypts card JSON for the binding backend and returns the result as a promise. Each encrypt
 * call rereads the raw key resource, drops its dashed header and footer lines and decodes the
 * Base64 rest into an RSA public key. It then encrypts the UTF-8 bytes in one block, and any
 * exception along the way rejects instead of throwing.
 */
package com.yandex.xplat.yandex.pay.cardbinding

import android.content.res.Resources
import android.util.Base64
import app.json.Promise
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.rejected
import com.yandex.xplat.common.resolved
import card.crypto.CardEncryptor
import card.crypto.EncryptedCardData
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts a card's data for the card-binding backend with its RSA public key (the raw resource
 * [encryptionKey], Base64 of the X.509 key): RSA/OAEP with SHA-256, Base64 of the result.
 */
internal class DefaultCardDataCipher(
    private val encryptionKey: Int,
    private val resources: Resources,
) : CardEncryptor {

    override fun encrypt(cardJson: String): Promise<EncryptedCardData> =
        try {
            val keyText = resources.openRawResource(encryptionKey).bufferedReader().use { it.readText() }
                .lines().filterNot { it.startsWith("-----") }.joinToString("")
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(keyText, Base64.DEFAULT)))
            // OAEP with SHA-256 fits at most the key size minus 66 bytes in one block, which is
            // 190 bytes for a 2048-bit key. Longer JSON makes doFinal throw, and the promise
            // rejects.
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
            val data = Base64.encodeToString(cipher.doFinal(cardJson.toByteArray()), Base64.NO_WRAP)
            resolved(EncryptedCardData(HASH_ALGORITHM, data))
        } catch (e: Exception) {
            rejected(YSError(e.message ?: "card encryption failed", e))
        }

    private companion object {
        const val HASH_ALGORITHM = "SHA256"
    }
}
