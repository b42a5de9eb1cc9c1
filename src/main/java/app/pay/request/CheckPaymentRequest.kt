/*
 * Builds a POST request to api/check_payment that adds the purchase token to the inherited
 * parameters.
 */
package app.pay.request

import app.json.JsonObject

internal open class CheckPaymentRequest(private val purchaseToken: String): ParamsPostRequest() {
    override fun getUrl() = "api/check_payment"
    override fun createParams(): JsonObject {
        return super.createParams().putString("purchase_token", purchaseToken)
    }
}
