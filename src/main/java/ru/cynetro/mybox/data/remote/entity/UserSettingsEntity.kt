/*
 * Holds two optional flags; null leaves a setting unstated, distinct from false.
 */
package ru.cynetro.mybox.data.remote.entity

data class UserSettingsEntity(
    val special: Boolean? = null,
    val receiveReceipts: Boolean? = null
) : ApiEntity
