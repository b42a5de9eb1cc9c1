/*
 * Models a card that can be passed between screens, with its payment system and bank info also
 * Parcelable, and builds display titles from it through Resources. The title joins the bank name,
 * payment-system name and, on request, the masked card number. The JvmName-tagged functions expose
 * the same helpers as plain functions.
 */
package ru.cynetro.mybox.domain.models

import android.content.res.Resources
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.mybox.app.R

@Parcelize
data class PaymentCard(
    val id: String,
    val lastFourDigits: String?,
    val paymentSystem: PaymentSystem?,
    val bankInfo: BankInfo?,
    val default: Boolean
) : Parcelable {

    class Details(
        val cardNumber: String,
        val cardHolder: String,
        val expMonth: String,
        val expYear: String,
        val cvv: String
    )

    @Parcelize
    data class PaymentSystem(
        val name: String?,
        val icon: String?
    ): Parcelable

    @Parcelize
    data class BankInfo(
        val name: String?,
        val logo: String?
    ): Parcelable

    companion object {

        /**
         * Null parts are dropped before joining. With bank "X", no payment system and
         * withCardNumber true, the title is "X", a space, then the mask. With all parts null, it
         * is an empty string.
         */
        fun PaymentCard.formattedCardTitle(resources: Resources, withCardNumber: Boolean): String {
            return listOfNotNull(
                bankInfo?.name,
                paymentSystem?.name,
                if (withCardNumber) maskedCardNumber(resources) else null
            ).joinToString(" ")
        }

        fun PaymentCard.maskedCardNumber(resources: Resources): String? {
            return if (lastFourDigits == null) {
                null
            } else {
                resources.getString(R.string.payment_method_card_number_mask, lastFourDigits)
            }
        }

        /**
         * The distinct JVM names keep these from clashing with the extensions, which compile to
         * the same signature.
         */
        @JvmName("formattedCardTitleOf")
        fun formattedCardTitle(card: PaymentCard, resources: Resources, withCardNumber: Boolean) =
            card.formattedCardTitle(resources, withCardNumber)

        @JvmName("maskedCardNumberOf")
        fun maskedCardNumber(card: PaymentCard, resources: Resources) = card.maskedCardNumber(resources)
    }
}
