package formatting

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats an amount given as a decimal string ("990.00") for display.
 */
interface AmountFormatter {
    fun format(amount: String): String

    /**
     * The amount in [currency], written as [locale] writes money ("990,00 ₽").
     */
    class LocaleAmountFormatter(
        private val currency: Currency,
        private val locale: Locale,
    ) : AmountFormatter {
        override fun format(amount: String): String =
            NumberFormat.getCurrencyInstance(locale).apply { this.currency = this@LocaleAmountFormatter.currency }
                .format(BigDecimal(amount))
    }
}
