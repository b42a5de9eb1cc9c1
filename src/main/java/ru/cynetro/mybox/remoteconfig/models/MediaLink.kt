/*
 * Gson model of one messenger link in the remote config; each JSON key is bound by SerializedName.
 * Absent keys leave the fields null and visibility false.
 */
package ru.cynetro.mybox.remoteconfig.models

import com.google.gson.annotations.SerializedName

class MediaLink {
    @SerializedName("id")
    val id: ID? = null

    @SerializedName("isVisible")
    val visible: Boolean = false

    @SerializedName("title")
    val title: String? = null

    @SerializedName("link")
    val link: String? = null

    @SerializedName("appLink")
    val appLink: String? = null

    enum class ID {
        @SerializedName("telegram")
        TELEGRAM,

        @SerializedName("viber")
        VIBER,

        @SerializedName("whatsapp")
        WHATSAPP
    }
}
