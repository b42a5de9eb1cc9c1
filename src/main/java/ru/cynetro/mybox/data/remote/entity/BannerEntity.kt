/*
 * Banner record keyed by a required id; every other field, including category ids, is optional and
 * defaults to null.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.Color

data class BannerEntity(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    val image: String? = null,
    val link: String? = null,
    val promocode: String? = null,
    val color: Color? = null,
    val categoriesIds: List<String>? = null,
) : ApiEntity
