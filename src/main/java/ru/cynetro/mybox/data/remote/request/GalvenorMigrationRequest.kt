package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * This is a plain class, not a data class, so it gets no generated equals, copy or toString.
 */
class GalvenorMigrationRequest(
    @c_2("deviceId") val deviceId: String,
)
