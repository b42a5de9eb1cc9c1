/*
 * Builds a plain-text feedback message with a fixed header line, then, only if there are options,
 * a second heading and one bulleted line per option title.
 */
package app.checkout

import ru.cynetro.mybox.domain.models.OrderRateOption

class OrderRateFeedbackFormatter {
    fun formatFeedback(options: List<OrderRateOption>) = buildString {
        append("Отзыв_о_заказе").appendLine()
        if (options.isNotEmpty()) {
            append("Мне не понравилось: ").appendLine()
            options.forEach {
                append(" \u2022 ${it.title}").appendLine()
            }
        }
    }
}
