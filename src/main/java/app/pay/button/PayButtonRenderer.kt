/*
 * Draws the pay button's content into the views of a PlusPointsBinding, choosing what to show from
 * the button size and a PayButtonState. render stores the state, passes the size to
 * plusPointsView, and dispatches by size: SMALL shows only the logo, while MEDIUM and LARGE pick
 * one bind method per state variant. Every bind method ends by setting the visibility of all four
 * content views, so nothing from an earlier render stays visible. Logo drawables come from a
 * lookup over the configured locale and the color scheme. Card labels and network icons come from
 * one formatter built for the pay-button context.
 */
package app.pay.button

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.yandex.pay.core.TelnoTiaLocale
import com.yandex.pay.core.ui.TelnoTiaButton
import com.yandex.pay.core.ui.views.ypaybutton.YandexPayButtonSizeRange
import com.yandex.pay.core.utils.CardDetailsFormatter
import com.yandex.pay.core.utils.LanguageCode
import sdk.core.CoreComponentHolder
import core.Drawables
import core.Strings
import app.binding.PlusPointsBinding
import app.binding.telnotiaAvatar
import app.binding.telnotiaCardNumber
import app.binding.telnotiaLogo
import app.binding.telnotiaPayNonePersonalizedText
import util.ResourceUtils
import app.ui.extensions.gone
import wg.show
import localization.LocaleUtils
import model.CardModel

/**
 * The binding is owned by the caller; the renderer only changes its views and reads its root
 * view's context.
 */
internal class PayButtonRenderer(
    private val binding: PlusPointsBinding,
) {

    /**
     * One formatter instance is reused for every card label and network icon this renderer
     * produces.
     */
    private val formatter: CardDetailsFormatter = CardDetailsFormatter(CardDetailsFormatter.Context.PAY_BUTTON)
    /**
     * Starts as Empty, so a first render without a state argument shows the plain pay text for
     * MEDIUM and LARGE, or the logo alone for SMALL.
     */
    private var state: PayButtonState = PayButtonState.Empty

    /**
     * The state parameter defaults to the stored one, so a change of size, scheme or language can
     * redraw the last card and avatar without the caller keeping them.
     */
    fun render(
        size: YandexPayButtonSizeRange,
        colorScheme: TelnoTiaButton.ColorScheme,
        languageCode: LanguageCode,
        state: PayButtonState = this.state,
    ) {
        // Stored before binding, so later calls that omit state reuse it, even after a SMALL
        // render, which ignores the state entirely.
        this.state = state

        // The size reaches plusPointsView on every call, whichever content branch runs below.
        binding.plusPointsView.setSize(size)

        when (size) {
            YandexPayButtonSizeRange.SMALL -> bindSmall(colorScheme)
            YandexPayButtonSizeRange.MEDIUM -> bindMedium(
                state = state,
                colorScheme = colorScheme,
                payLanguage = languageCode,
            )

            YandexPayButtonSizeRange.LARGE -> bindLarge(
                state = state,
                colorScheme = colorScheme,
                payLanguage = languageCode,
            )
        }
    }

    private fun bindSmall(colorScheme: TelnoTiaButton.ColorScheme) {
        binding.telnotiaLogo.run {
            // Pins the logo to the root's top and end edges; the cast assumes the logo's parent is
            // a ConstraintLayout.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = binding.root.id
                endToEnd = binding.root.id
            }
        }

        binding.telnotiaLogo.setImageDrawable(
            ResourceUtils.getDrawable(
                context,
                getLogoResource(colorScheme),
            ),
        )

        binding.telnotiaLogo.show()
        binding.telnotiaPayNonePersonalizedText.gone()
        binding.telnotiaCardNumber.gone()
        binding.telnotiaAvatar.gone()
    }

    private fun bindMedium(
        state: PayButtonState,
        colorScheme: TelnoTiaButton.ColorScheme,
        payLanguage: LanguageCode,
    ) {
        binding.telnotiaLogo.run {
            // An end constraint of -1 clears the endToEnd that SMALL sets, so switching from SMALL
            // to MEDIUM releases the logo from the end edge.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = binding.root.id
                endToEnd = -1
            }
        }
        when (state) {
            is PayButtonState.Empty -> bindNone(colorScheme, payLanguage)
            is PayButtonState.OnlyCard -> bindOnlyCard(state.card, colorScheme)
            is PayButtonState.OnlyAvatar -> bindAvatar(state.avatar, colorScheme, payLanguage)
            is PayButtonState.Personalized -> bindPersonalizedMedium(state, colorScheme)
        }
    }

    private fun bindLarge(
        state: PayButtonState,
        colorScheme: TelnoTiaButton.ColorScheme,
        payLanguage: LanguageCode,
    ) {
        binding.telnotiaLogo.run {
            // Same constraint reset as in bindMedium; between the two sizes only the Personalized
            // branch differs.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = binding.root.id
                endToEnd = -1
            }
        }
        when (state) {
            is PayButtonState.Empty -> bindNone(colorScheme, payLanguage)
            is PayButtonState.OnlyCard -> bindOnlyCard(state.card, colorScheme)
            is PayButtonState.OnlyAvatar -> bindAvatar(state.avatar, colorScheme, payLanguage)
            is PayButtonState.Personalized -> bindPersonalizedLarge(state, colorScheme)
        }
    }

    private fun bindNone(
        colorScheme: TelnoTiaButton.ColorScheme,
        payLanguage: LanguageCode,
    ) {
        // The text uses the language passed to render, not the device locale. The logo is drawn to
        // the right of the text as a compound drawable, so the standalone logo view is hidden
        // below.
        binding.telnotiaPayNonePersonalizedText.text =
            ResourceUtils.getLocalizedString(context, payLanguage, Strings.payText)
        binding.telnotiaPayNonePersonalizedText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            getLogoResource(colorScheme),
            0,
        )
        binding.telnotiaLogo.gone()
        binding.telnotiaPayNonePersonalizedText.show()
        binding.telnotiaCardNumber.gone()
        binding.telnotiaAvatar.gone()
    }

    private fun bindOnlyCard(
        state: CardModel,
        colorScheme: TelnoTiaButton.ColorScheme
    ) {
        // The formatter supplies both the label and the network icon; isDarkScheme picks the icon
        // variant, and BY_THEME resolves it from the current night mode.
        val cardLabel = formatter.formatLastDigits(context.resources, state.cardDetails())
        val networkLogo = formatter.networkImage(state.paymentNetwork(), isDarkScheme(colorScheme))
        binding.telnotiaCardNumber.text = cardLabel
        binding.telnotiaCardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
            networkLogo,
            0,
            0,
            0,
        )
        // Weight 1 here, the same as in the medium personalized layout, where the avatar is
        // hidden.
        binding.telnotiaCardNumber.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalWeight = 1f
        }
        binding.telnotiaLogo.setImageDrawable(ResourceUtils.getDrawable(context, getLogoResource(colorScheme)))

        binding.telnotiaLogo.show()
        binding.telnotiaPayNonePersonalizedText.gone()
        binding.telnotiaCardNumber.show()
        binding.telnotiaAvatar.gone()
    }

    private fun bindAvatar(
        state: Drawable,
        colorScheme: TelnoTiaButton.ColorScheme,
        payLanguage: LanguageCode,
    ) {
        binding.telnotiaPayNonePersonalizedText.text =
            ResourceUtils.getLocalizedString(context, payLanguage, Strings.payWithAvatarText)
        // All zeros clear the logo drawable that bindNone may have left on this shared text view.
        binding.telnotiaPayNonePersonalizedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        binding.telnotiaAvatar.setImageDrawable(state)
        binding.telnotiaLogo.setImageDrawable(ResourceUtils.getDrawable(context, getLogoResource(colorScheme)))

        binding.telnotiaLogo.show()
        binding.telnotiaPayNonePersonalizedText.show()
        binding.telnotiaCardNumber.gone()
        binding.telnotiaAvatar.show()
    }

    private fun bindPersonalizedMedium(
        state: PayButtonState.Personalized,
        colorScheme: TelnoTiaButton.ColorScheme
    ) {
        val cardLabel = formatter.formatLastDigits(context.resources, state.card.cardDetails())
        val cardLogoResource = formatter.networkImage(state.card.paymentNetwork(), isDarkScheme(colorScheme))
        binding.telnotiaCardNumber.text = cardLabel
        binding.telnotiaCardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
            cardLogoResource,
            0,
            0,
            0,
        )
        binding.telnotiaCardNumber.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalWeight = 1F
        }
        binding.telnotiaLogo.setImageDrawable(ResourceUtils.getDrawable(context, getLogoResource(colorScheme)))
        binding.telnotiaAvatar.setImageDrawable(state.avatar)

        binding.telnotiaLogo.show()
        binding.telnotiaPayNonePersonalizedText.gone()
        binding.telnotiaCardNumber.show()
        binding.telnotiaAvatar.gone()
    }

    private fun bindPersonalizedLarge(
        state: PayButtonState.Personalized,
        colorScheme: TelnoTiaButton.ColorScheme
    ) {
        val cardLabel = formatter.formatLastDigits(context.resources, state.card.cardDetails())
        val cardLogoResource = formatter.networkImage(state.card.paymentNetwork(), isDarkScheme(colorScheme))
        binding.telnotiaCardNumber.text = cardLabel
        binding.telnotiaCardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
            cardLogoResource,
            0,
            0,
            0,
        )
        binding.telnotiaCardNumber.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Weight 0.5 instead of 1 because this is the only layout that shows the card number
            // and the avatar together.
            horizontalWeight = 0.5F
        }
        binding.telnotiaAvatar.setImageDrawable(state.avatar)
        binding.telnotiaLogo.setImageDrawable(ResourceUtils.getDrawable(context, getLogoResource(colorScheme)))

        binding.telnotiaLogo.show()
        binding.telnotiaPayNonePersonalizedText.gone()
        binding.telnotiaCardNumber.show()
        binding.telnotiaAvatar.show()
    }

    // The Russian logo is used for an explicit RU locale or a Russian system locale.
    private fun getLogoResource(scheme: TelnoTiaButton.ColorScheme) =
        when (CoreComponentHolder.component.config.locale) {
            TelnoTiaLocale.RU -> getRussianLogoResource(scheme)
            TelnoTiaLocale.EN -> getEnglishLogoResource(scheme)
            // Example: locale SYSTEM, device language ru, scheme BY_THEME in night mode resolves
            // to logoRuDark. Any other device language falls back to the English logos.
            TelnoTiaLocale.SYSTEM -> {
                if (LocaleUtils.getLocale(context).language == LanguageCode.RU.code) {
                    getRussianLogoResource(scheme)
                } else {
                    getEnglishLogoResource(scheme)
                }
            }
        }

    private fun getRussianLogoResource(scheme: TelnoTiaButton.ColorScheme) = when (scheme) {
        TelnoTiaButton.ColorScheme.LIGHT -> Drawables.logoRuLight
        TelnoTiaButton.ColorScheme.DARK -> Drawables.logoRuDark
        TelnoTiaButton.ColorScheme.BY_THEME -> {
            // BY_THEME follows the configuration's night-mode value; anything other than
            // UI_MODE_NIGHT_YES, including an undefined mode, gives the light logo.
            if (ResourceUtils.getNightMode(context) == Configuration.UI_MODE_NIGHT_YES) {
                Drawables.logoRuDark
            } else {
                Drawables.logoRuLight
            }
        }
    }

    private fun getEnglishLogoResource(scheme: TelnoTiaButton.ColorScheme) = when (scheme) {
        TelnoTiaButton.ColorScheme.LIGHT -> Drawables.logoEnLight
        TelnoTiaButton.ColorScheme.DARK -> Drawables.logoEnDark
        TelnoTiaButton.ColorScheme.BY_THEME -> {
            if (ResourceUtils.getNightMode(context) == Configuration.UI_MODE_NIGHT_YES) {
                Drawables.logoEnDark
            } else {
                Drawables.logoEnLight
            }
        }
    }

    /**
     * Only drives the choice of network icon; for BY_THEME it asks isNightModeOn instead of
     * comparing the night-mode value as the logo lookup does.
     */
    private fun isDarkScheme(colorScheme: TelnoTiaButton.ColorScheme): Boolean =
        when (colorScheme) {
            TelnoTiaButton.ColorScheme.LIGHT -> false
            TelnoTiaButton.ColorScheme.DARK -> true
            TelnoTiaButton.ColorScheme.BY_THEME -> ResourceUtils.isNightModeOn(context.resources)
        }

    /**
     * Read from the binding's root on each access, so it always reflects the context the root view
     * currently holds.
     */
    private val context: Context
        get() = binding.root.context
}
