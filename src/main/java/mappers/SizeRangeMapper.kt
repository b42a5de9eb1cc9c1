/*
 * Maps the button's size range to the analytics enum value of the same name; the when has no else,
 * so a new size range will not compile until it is mapped here.
 */
package mappers

import com.yandex.pay.core.models.metrica.MetricaTelnoTiaButtonSizeRange
import com.yandex.pay.core.ui.views.ypaybutton.YandexPayButtonSizeRange

/**
 * The pay button's size as analytics names it.
 */
internal object SizeRangeMapper {
    fun map(size: YandexPayButtonSizeRange): MetricaTelnoTiaButtonSizeRange = when (size) {
        YandexPayButtonSizeRange.SMALL -> MetricaTelnoTiaButtonSizeRange.SMALL
        YandexPayButtonSizeRange.MEDIUM -> MetricaTelnoTiaButtonSizeRange.MEDIUM
        YandexPayButtonSizeRange.LARGE -> MetricaTelnoTiaButtonSizeRange.LARGE
    }
}
