/*
 * Serializes gateway settings to JSON, converting the auth-method and card-network lists into
 * arrays of strings and the payment method type into its name.
 */
package app.pay.request

import app.json.JsonArray
import app.json.JsonItem
import app.json.JsonObject
import app.json.JsonString
import com.yandex.xplat.yandex.pay.AuthMethods
import com.yandex.xplat.yandex.pay.CardNetworks
import com.yandex.xplat.yandex.pay.PaymentMethodTypes

open class GatewayParameters(
    private val allowedAuthMethods: List<AuthMethods>,
    private val type: PaymentMethodTypes,
    private val gateway: String,
    private val allowedCardNetworks: List<CardNetworks>,
    private val gatewayMerchantId: String
) {
    open fun toJson(): JsonObject {
        return JsonObject()
            .put("allowed_auth_methods", JsonArray(allowedAuthMethods.mapTo(mutableListOf<JsonItem>()) {
                JsonString(authMethodToString(it))
            }))
            .putString("type", paymentMethodTypeName(type))
            .putString("gateway", gateway)
            .put("allowed_card_networks", JsonArray(allowedCardNetworks.mapTo(mutableListOf<JsonItem>()) {
                JsonString(cardNetworkName(it))
            }))
            .putString("gateway_merchant_id", gatewayMerchantId)
    }
}
