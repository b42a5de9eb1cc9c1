package ru.cynetro.mybox.data.remote.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each constant's c_2 string differs from its name, such as "write-off" for WRITEOFF.
 */
enum class TransactionType {
    @c_2("write-off") WRITEOFF,
    @c_2("enrolment") ENROLMENT
}
