/*
 * Holds one gift linked to an order.
 */
package ru.cynetro.mybox.data.remote.entity

/**
 * Only id is required; the rest default to null.
 */
data class OrderGiftEntity(
    val id: String,
    val title: String? = null,
    val image: String? = null,
    val link: String? = null,
): ApiEntity
