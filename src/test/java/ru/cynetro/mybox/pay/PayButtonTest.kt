/*
 * Builds TelnoTiaButton views under Russian resources after initializing the core component, then
 * sets a size and a state. It reads which of four child views are VISIBLE and what two of them
 * say. parts gives the visibility of the logo, title, subtitle and avatar in that order, and each
 * list of four booleans reads against it.
 */
package ru.cynetro.mybox.pay

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.pay.button.PayButtonState
import app.telnotia.model.CardModel
import com.yandex.pay.core.TelnoTiaEnvironment
import com.yandex.pay.core.TelnoTiaLocale
import com.yandex.pay.core.data.CardID
import com.yandex.pay.core.data.CardNetwork
import com.yandex.pay.core.data.Merchant
import com.yandex.pay.core.data.MerchantId
import com.yandex.pay.core.ui.TelnoTiaButton
import com.yandex.pay.core.ui.views.ypaybutton.YandexPayButtonSizeRange
import kg.r_2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.widget.TextView
import ru.mybox.app.R
import sdk.core.CoreComponentHolder

/**
 * The pay button's rules: the small size shows the logo alone; a larger one without an account
 * says "pay"; with a card it shows the card's last digits, and the large size adds the avatar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class PayButtonTest {

    private val app = RuntimeEnvironment.getApplication()
    private val card = CardModel(CardID.from("card-1"), CardNetwork.MIR, "4242")

    /**
     * Runs before each test, so every button is built after the core component holds this merchant
     * and these settings.
     */
    @Before
    fun setUp() {
        CoreComponentHolder.initialize(
            app,
            r_2(Merchant(MerchantId.from("merchant-1"), "Shop", "https://shop.example/"), TelnoTiaEnvironment.PROD, TelnoTiaLocale.RU, false),
        )
    }

    /**
     * Only VISIBLE counts; GONE and INVISIBLE both read as hidden.
     */
    private fun TelnoTiaButton.shown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE

    /** Whether the logo, the "pay" text, the card label and the avatar are shown. */
    private fun TelnoTiaButton.parts(): List<Boolean> =
        listOf(R.id.plusIcon, R.id.plusTitle, R.id.plusSubtitle, R.id.plusSecondIcon).map { shown(it) }

    private fun TelnoTiaButton.text(id: Int): String = findViewById<TextView>(id).text.toString()

    @Test
    fun smallShowsTheLogoAloneWhateverTheState() {
        val button = TelnoTiaButton(app).apply {
            size = YandexPayButtonSizeRange.SMALL
            // A personalized state with a card still shows only the logo at the small size.
            setState(PayButtonState.Personalized(card, ColorDrawable()))
        }
        assertEquals(listOf(true, false, false, false), button.parts())
    }

    @Test
    fun withoutAnAccountItSaysPayAndWithACardItShowsItsDigits() {
        val button = TelnoTiaButton(app).apply { size = YandexPayButtonSizeRange.MEDIUM }
        assertEquals(true, button.shown(R.id.plusTitle))
        // The ru qualifier makes this the Russian pay label.
        assertEquals("Оплатить", button.text(R.id.plusTitle))
        assertEquals(false, button.shown(R.id.plusSubtitle))

        // With a card, the title hides and the subtitle shows the card's digits, 4242.
        button.setState(PayButtonState.Personalized(card, ColorDrawable()))
        assertEquals(listOf(true, false, true, false), button.parts())
        assertEquals("4242", button.text(R.id.plusSubtitle))

        // Changing the size after the state re-lays out the parts: LARGE keeps the card label and
        // adds the avatar.
        button.size = YandexPayButtonSizeRange.LARGE
        assertEquals(listOf(true, false, true, true), button.parts())
    }
}
