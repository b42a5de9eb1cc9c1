/*
 * Wraps a payment as either a PaymentState (Version1) or a PaymentGateway (Version2).
 */
package ru.cynetro.mybox.domain.models

sealed class Payment {

    data class Version1(val paymentState: PaymentState): Payment()

    data class Version2(val paymentGateway: PaymentGateway): Payment()
}
