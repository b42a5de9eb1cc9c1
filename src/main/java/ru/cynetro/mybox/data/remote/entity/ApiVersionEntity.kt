/*
 * Wraps the integer API version as an ApiEntity.
 */
package ru.cynetro.mybox.data.remote.entity

data class ApiVersionEntity(val version: Int) : ApiEntity
