package mappers

import com.yandex.pay.core.models.metrica.MetricaYPayButtonTheme
import com.yandex.pay.core.ui.TelnoTiaButton
import resources.ResourceProvider

/**
 * The pay button's colour scheme as analytics names it; by-theme follows the app's night mode.
 */
internal object ColorSchemeMapper {
    fun map(scheme: TelnoTiaButton.ColorScheme, resources: ResourceProvider): MetricaYPayButtonTheme = when (scheme) {
        TelnoTiaButton.ColorScheme.LIGHT -> MetricaYPayButtonTheme.LIGHT
        TelnoTiaButton.ColorScheme.DARK -> MetricaYPayButtonTheme.DARK
        TelnoTiaButton.ColorScheme.BY_THEME ->
            if (resources.isNightMode()) MetricaYPayButtonTheme.DARK else MetricaYPayButtonTheme.LIGHT
    }
}
