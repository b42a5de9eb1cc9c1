/*
 * One rate option, with a required id and an optional title and positive flag.
 */
package ru.cynetro.mybox.data.remote.entity

data class RateOptionItemEntity(
    val id: String,
    val title: String? = null,
    val positive: Boolean? = null
) : ApiEntity
