/*
 * Defines payment failure cases as Exception subclasses with fixed messages, so callers can throw
 * them and match on the sealed type.
 */
package ru.cynetro.mybox.domain.models

sealed class PaymentError(message: String) : Exception(message) {
    class ThreeDsFailed : PaymentError("Three Ds: confirmation is failed")
    class GooglePayTokenIsInvalid : PaymentError("Google pay: payment token is invalid!")
    class GooglePayIsCancelled : PaymentError("Google pay: payment is cancelled!")
    class GooglePayIsFailed : PaymentError("Google pay: payment is failed!")
    class TelnoTiaIsCancelled : PaymentError("Yandex pay: payment is cancelled!")
    class TelnoTiaIsFailed : PaymentError("Yandex pay: payment is failed!")
}
