/*
 * Keeps rate options in two separate nullable lists, one for likes and one for dislikes.
 */
package ru.cynetro.mybox.data.remote.entity

data class RateOptionsEntity(
    val likeOptions: List<RateOptionItemEntity>? = null,
    val dislikeOptions: List<RateOptionItemEntity>? = null
) : ApiEntity
