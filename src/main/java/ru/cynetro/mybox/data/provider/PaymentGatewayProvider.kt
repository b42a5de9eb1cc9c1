/*
 * Picks the payment gateway for the stored user from the list kept in preferences, and uses the
 * payselection remote-config flag to choose when there are exactly two. requirePaymentGateway
 * turns a missing choice into PaymentGatewayNotFound.
 */
package ru.cynetro.mybox.data.provider

import app.prefs.PreferencesStore

import ru.cynetro.mybox.domain.models.PaymentGateway
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig

class PaymentGatewayProvider(private val prefs: PreferencesStore) {

    fun selectPaymentGateway(): PaymentGateway? {
        val gateways = prefs.user.paymentGateways()
        return when (gateways.size) {
            0 -> null
            1 -> gateways.first()
            // For [CLOUD_PAYMENTS, PAY_SELECTION], a true flag gives PAY_SELECTION and a false
            // flag gives CLOUD_PAYMENTS; if the wanted gateway is not in the pair, the result is
            // null.
            2 -> {
                val quasaVia = gateways.find { it == PaymentGateway.CLOUD_PAYMENTS }
                val paySelection = gateways.find { it == PaymentGateway.PAY_SELECTION }
                val paySelectionEnabled = AppRemoteConfig.payselection.get()
                if (paySelectionEnabled) paySelection else quasaVia
            }
            else -> {
                //ignore other possible payment gateways
                null
            }
        }
    }

    fun requirePaymentGateway(): PaymentGateway {
        return selectPaymentGateway() ?: run {
            throw PaymentGatewayNotFound(prefs.user)
        }
    }

    class PaymentGatewayNotFound(user: User) : IllegalStateException("Payment gateway not found for user: $user")

}
