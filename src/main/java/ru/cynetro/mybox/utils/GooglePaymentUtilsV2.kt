/*
 * Builds Google Pay API version 2.0 request JSON by hand with org.json and reads the payment token
 * back from the result. The readiness request and the payment request share the base version
 * fields and the card method. Only the payment request adds gateway tokenization and transaction
 * info. The client created here runs on the production environment.
 */
package ru.cynetro.mybox.utils

import android.app.Activity
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GooglePaymentUtilsV2 {
    private val PAYMENTS_ENVIRONMENT = WalletConstants.ENVIRONMENT_PRODUCTION
    private const val COUNTRY_CODE = "RU"
    private const val CURRENCY_CODE = "RUB"

    private val SUPPORTED_NETWORKS = listOf(
        "MASTERCARD",
        "VISA"
    )

    private val SUPPORTED_METHODS = listOf(
        "PAN_ONLY",
        "CRYPTOGRAM_3DS"
    )

    /**
     * Card method with auth methods and networks but no tokenization; the readiness request uses
     * it as is.
     */
    private fun getBaseCardPaymentMethod(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters",
            JSONObject()
                .put("allowedAuthMethods", getAllowedCardAuthMethods())
                .put("allowedCardNetworks", getAllowedCardNetworks())
        )

    private fun getAllowedCardNetworks(): JSONArray = JSONArray(SUPPORTED_NETWORKS)

    private fun getAllowedCardAuthMethods(): JSONArray = JSONArray(SUPPORTED_METHODS)

    private fun getBaseRequest(): JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    fun createPaymentsClient(activity: Activity): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(PAYMENTS_ENVIRONMENT)
            .setTheme(WalletConstants.THEME_LIGHT)
            .build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    /**
     * JSONObject.put returns the same object, so each call adds the key to a freshly built base
     * method and never to a shared one.
     */
    private fun getCardPaymentMethod(gatewayMerchantId: String, gateway: String): JSONObject =
        getBaseCardPaymentMethod()
            .put("tokenizationSpecification", getGatewayTokenizationSpecification(gatewayMerchantId, gateway))

    fun getIsReadyToPayRequest(): JSONObject =
        getBaseRequest()
            .put("allowedPaymentMethods", JSONArray().put(getBaseCardPaymentMethod()))

    /**
     * publicId becomes gatewayMerchantId. The result has the shape
     * {"apiVersion":2,"apiVersionMinor":0,"allowedPaymentMethods":[card with
     * tokenizationSpecification],"transactionInfo":{...}}.
     */
    fun getPaymentDataRequest(publicId: String, totalPrice: String, gateway: String): JSONObject =
        getBaseRequest()
            .put("allowedPaymentMethods", JSONArray().put(getCardPaymentMethod(publicId, gateway)))
            .put("transactionInfo", getTransactionInfo(totalPrice))

    private fun getGatewayTokenizationSpecification(gatewayMerchantId: String, gateway: String): JSONObject =
        JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put(
                "parameters",
                JSONObject()
                    .put(
                        "gateway", gateway
                    )
                    .put(
                        "gatewayMerchantId", gatewayMerchantId
                    )
            )

    /**
     * The price string is sent as given; the country and currency are fixed to RU and RUB, with
     * FINAL status and an immediate-purchase checkout.
     */
    private fun getTransactionInfo(price: String): JSONObject = JSONObject()
        .put("totalPrice", price)
        .put("totalPriceStatus", "FINAL")
        .put("countryCode", COUNTRY_CODE)
        .put("currencyCode", CURRENCY_CODE)
        .put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE")

    /**
     * Reads paymentMethodData.tokenizationData.token. Returns null if paymentData or its toJson()
     * result is null, or if the JSON is malformed or lacks a key, since each of those throws
     * JSONException.
     */
    fun getPaymentToken(paymentData: PaymentData?): String? {
        return try {
            // This return leaves the function at once with null and skips the JSON parsing.
            val json = paymentData?.toJson() ?: return null
            val tokenizationData = JSONObject(json).getJSONObject("paymentMethodData").getJSONObject("tokenizationData")
            tokenizationData.getString("token")
        } catch (e: JSONException) {
            null
        }
    }
}
