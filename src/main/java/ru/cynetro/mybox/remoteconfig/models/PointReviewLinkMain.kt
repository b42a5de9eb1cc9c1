/*
 * Gson model of the review link setting: a condition for when it shows, an interval for how often,
 * and a visibility flag that stays false when the key is absent.
 */
package ru.cynetro.mybox.remoteconfig.models

import com.google.gson.annotations.SerializedName

class PointReviewLinkMain {
    @SerializedName("condition")
    val condition: Condition? = null

    @SerializedName("interval")
    val interval: Interval? = null

    @SerializedName("isVisible")
    val visible: Boolean = false

    enum class Condition {
        @SerializedName("always")
        ALWAYS,

        @SerializedName("if_liked")
        IF_LIKED
    }

    enum class Interval {
        @SerializedName("always")
        ALWAYS,

        @SerializedName("five_runs")
        FIVE_RUNS,

        @SerializedName("one_run")
        ONE_RUN
    }
}
