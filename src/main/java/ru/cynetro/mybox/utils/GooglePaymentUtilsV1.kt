/*
 * Builds Google Pay requests with the older Wallet builder API. It provides a PaymentsClient on
 * the test environment and a readiness check reported through a callback. It also builds a payment
 * data request that combines a final RUB transaction, card rules and tokenization parameters.
 */
package ru.cynetro.mybox.utils

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.CardRequirements
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

object GooglePaymentUtilsV1 {
    private const val TOKENIZATION_PUBLIC_KEY = "RUB"
    private const val CURRENCY_CODE = "RUB"

    /**
     * Card networks accepted in the card requirements built by generatePaymentRequest.
     */
    private val SUPPORTED_NETWORKS: ArrayList<Int> = arrayListOf(
            WalletConstants.CARD_NETWORK_OTHER,
            WalletConstants.CARD_NETWORK_VISA,
            WalletConstants.CARD_NETWORK_MASTERCARD
    )

    /**
     * The same list feeds both the readiness request and the payment request as allowed payment
     * methods.
     */
    private val SUPPORTED_METHODS: ArrayList<Int> = arrayListOf(
            WalletConstants.CARD_AUTH_METHOD_PAN_ONLY,
            WalletConstants.CARD_AUTH_METHOD_CRYPTOGRAM_3DS
    )

    /**
     * Uses the test environment, whereas GooglePaymentUtilsV2 creates its client on production.
     */
    fun createGoogleApiClientForPay(context: Context): PaymentsClient {
        return Wallet.getPaymentsClient(
                context,
                Wallet.WalletOptions.Builder()
                        .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                        .setTheme(WalletConstants.THEME_LIGHT)
                        .build()
        )
    }

    fun checkIsReadyGooglePay(paymentsClient: PaymentsClient, callback: (Boolean) -> Unit) {

        val request = IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethods(
                        SUPPORTED_METHODS
                )
                .build()


        // The callback runs asynchronously when the task completes; it gets true only when the
        // result is exactly true, so a false or null result and an ApiException all report false.
        paymentsClient.isReadyToPay(request)
            .addOnCompleteListener { task ->
                try {
                    val result = task.getResult(ApiException::class.java)
                    if (result == true) {
                        callback(true)
                    } else {
                        callback(false)
                    }
                } catch (exception: ApiException) {
                    exception.printStackTrace()
                    callback(false)
                }
            }
    }

    /**
     * Asks for no phone, email or shipping address but for a full billing address; it allows
     * prepaid cards and requires the payment UI to be shown.
     */
    private fun generatePaymentRequest(transactionInfo: TransactionInfo): PaymentDataRequest {
        return PaymentDataRequest.newBuilder()
                .setPhoneNumberRequired(false)
                .setEmailRequired(false)
                .setShippingAddressRequired(false)
                .setTransactionInfo(transactionInfo)
                .addAllowedPaymentMethods(SUPPORTED_METHODS)
                .setCardRequirements(
                        CardRequirements.newBuilder()
                                .addAllowedCardNetworks(SUPPORTED_NETWORKS)
                                .setAllowPrepaidCards(true)
                                .setBillingAddressRequired(true)
                                .setBillingAddressFormat(WalletConstants.BILLING_ADDRESS_FORMAT_FULL)
                                .build()
                )
                .setPaymentMethodTokenizationParameters(
                        PaymentMethodTokenizationParameters.newBuilder()
                                .setPaymentMethodTokenizationType(3)
                                .addParameter("publicKey", TOKENIZATION_PUBLIC_KEY)
                                .build()
                )
                .setUiRequired(true)
                .build()
    }

    /**
     * Wraps the price in a transaction first, then builds the full request around it.
     */
    fun createPaymentDataRequest(totalPrice: String): PaymentDataRequest {
        val transactionInfo = createTransaction(totalPrice)
        return generatePaymentRequest(transactionInfo)
    }

    /**
     * The price string is passed through unchanged, with RUB as currency and a FINAL price status.
     */
    fun createTransaction(totalPrice: String): TransactionInfo {
        return TransactionInfo.newBuilder()
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setTotalPrice(totalPrice)
                .setCurrencyCode(CURRENCY_CODE)
                .build()
    }
}
