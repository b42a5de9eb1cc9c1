/*
 * Wraps one required Response as an ApiEntity, but as a plain class with no data-class equality or
 * copy.
 */
package ru.cynetro.mybox.data.remote.entity

class YandexGeocodeEntity(
    val response: Response,
) : ApiEntity
