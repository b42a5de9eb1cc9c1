/*
 * Maps the pay sheet's string names onto app resource ids for its views to resolve.
 */
package res

import ru.mybox.app.R

/**
 * The pay sheet's strings by the names its views use.
 */
object Strings {
    val cardTitle = R.string.telnotia_card_title
    val cardLastDigits = R.string.telnotia_card_last_digits
    val networkVisa = R.string.telnotia_network_visa
    val networkMasterCard = R.string.telnotia_network_mastercard
    val networkMir = R.string.telnotia_network_mir
    val payText = R.string.telnotia_pay_text
    val payWithAvatarText = R.string.telnotia_pay_with_avatar_text
    /**
     * A large and a short form of the plus points text.
     */
    val plusPointsLarge = R.string.telnotia_plus_points_large
    val plusPointsShort = R.string.telnotia_plus_points_short
}
