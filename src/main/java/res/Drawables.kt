/*
 * Maps the pay sheet's drawable names onto app resource ids, with light and dark variants where
 * the theme decides.
 */
package res

import ru.mybox.app.R

/**
 * The pay sheet's drawables by the names its views use.
 */
object Drawables {
    val addCard = R.drawable.telnotia_add_card
    /**
     * logoRu and logoEn point at the light resources, so they equal logoRuLight and logoEnLight.
     */
    val logoRu = R.drawable.telnotia_logo_ru_light
    val logoEn = R.drawable.telnotia_logo_en_light
    val logoRuLight = R.drawable.telnotia_logo_ru_light
    val logoRuDark = R.drawable.telnotia_logo_ru_dark
    val logoEnLight = R.drawable.telnotia_logo_en_light
    val logoEnDark = R.drawable.telnotia_logo_en_dark
    val plusIcon = R.drawable.telnotia_plus_icon
    /**
     * Visa and Mir come in light and dark variants, while MasterCard has one drawable.
     */
    val visaLight = R.drawable.telnotia_visa_light
    val visaDark = R.drawable.telnotia_visa_dark
    val masterCard = R.drawable.telnotia_mastercard
    val mirLight = R.drawable.telnotia_mir_light
    val mirDark = R.drawable.telnotia_mir_dark
}
