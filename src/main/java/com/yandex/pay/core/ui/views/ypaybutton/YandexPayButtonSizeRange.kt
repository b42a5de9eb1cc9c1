package com.yandex.pay.core.ui.views.ypaybutton

/**
 * The pay button's size class: small shows the logo alone, medium the card or the account, large
 * the card and the account's avatar.
 */
enum class YandexPayButtonSizeRange {
    SMALL,
    MEDIUM,
    LARGE,
}
