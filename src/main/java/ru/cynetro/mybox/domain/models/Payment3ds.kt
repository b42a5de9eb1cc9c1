/*
 * Holds the 3-D Secure form fields as a Parcelable so they can be passed between screens, with a
 * default term URL constant.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Payment3ds(
    val acsUrl: String,
    val paReq: String,
    val md: String,
    val termUrl: String
): Parcelable {

    companion object {

        const val TERM_URL_DEFAULT = "https://demo.quasavia.ru/WebFormPost/GetWebViewData"
    }
}
