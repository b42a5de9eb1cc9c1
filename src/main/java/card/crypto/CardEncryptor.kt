package card.crypto

import app.json.Promise

/**
 * Encrypts the card JSON for the binding backend.
 */
interface CardEncryptor {
    fun encrypt(cardJson: String): Promise<EncryptedCardData>
}
