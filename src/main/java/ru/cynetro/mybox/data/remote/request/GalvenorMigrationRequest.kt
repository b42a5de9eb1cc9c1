/*
 * Wraps a single device identifier, which Gson writes under the key deviceId.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

class GalvenorMigrationRequest(
    @SerializedName("deviceId") val deviceId: String,
)
