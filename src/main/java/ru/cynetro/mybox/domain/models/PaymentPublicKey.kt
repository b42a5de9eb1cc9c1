/*
 * Carries one provider's public key as a string, one subclass per provider.
 */
package ru.cynetro.mybox.domain.models

/**
 * Публичный ключ платёжного провайдера.
 */
sealed class PaymentPublicKey {
    class QuasaVia(val publicId: String) : PaymentPublicKey()
    class PaySelection(val publicKey: String) : PaymentPublicKey()
}
