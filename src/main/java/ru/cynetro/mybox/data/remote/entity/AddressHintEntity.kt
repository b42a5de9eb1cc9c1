/*
 * Holds one address suggestion; apart from the required id, every field may be null.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.Location

data class AddressHintEntity(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val query: String? = null,
    val safe: Boolean? = null,
    val location: Location? = null
) : ApiEntity
