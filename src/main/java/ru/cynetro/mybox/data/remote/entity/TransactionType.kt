package ru.cynetro.mybox.data.remote.entity

import com.google.gson.annotations.SerializedName

/**
 * Each constant's SerializedName string differs from its name, such as "write-off" for WRITEOFF.
 */
enum class TransactionType {
    @SerializedName("write-off") WRITEOFF,
    @SerializedName("enrolment") ENROLMENT
}
