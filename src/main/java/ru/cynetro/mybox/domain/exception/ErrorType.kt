/*
 * Maps each error category to the title, message and icon resources used to show that error to the
 * user.
 */
package ru.cynetro.mybox.domain.exception

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.mybox.app.R

enum class ErrorType {
    API,
    INTERNET,
    TIMEOUT,
    UNKNOWN;

    @StringRes
    fun getTitleRes(): Int = when (this) {
        API -> R.string.error_api_title
        INTERNET -> R.string.error_internet_title
        TIMEOUT -> R.string.error_timeout_title
        UNKNOWN -> R.string.error_unknown_title
    }

    @StringRes
    fun getMessageRes(): Int = when (this) {
        API -> R.string.error_api_message
        INTERNET -> R.string.error_internet_message
        TIMEOUT -> R.string.error_timeout_message
        UNKNOWN -> R.string.error_unknown_message
    }

    /**
     * Only INTERNET and TIMEOUT have their own image; API and UNKNOWN both fall back to
     * img_error_unknown.
     */
    @DrawableRes
    fun getIconRes(): Int = when (this) {
        INTERNET -> R.drawable.img_error_internet
        TIMEOUT -> R.drawable.img_error_timeout
        else -> R.drawable.img_error_unknown
    }
}
