// Stand-in for the PaySelection payments SDK's PaymentMethod enum (the SDK is not served by Maven
// Central). It is a stand-in: only the constant the app uses.
package payselection.payments.sdk.models.requests.pay.enum_

enum class PaymentMethod {
    Card,
}
