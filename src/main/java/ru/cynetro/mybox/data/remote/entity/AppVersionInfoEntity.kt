/*
 * Minimum and latest version names with update messages; every field defaults to null.
 */
package ru.cynetro.mybox.data.remote.entity

data class AppVersionInfoEntity(
    val minVersionName: String? = null,
    val lastVersionName: String? = null,
    val optionalUpdateMessage: String? = null,
    val requiredUpdateMessage: String? = null,
) : ApiEntity
