/*
 * Holds one user record as an ApiEntity, nesting other entities for city, delivery address, pickup
 * point, settings and loyalty beside domain enums and a date type.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Gender
import ru.cynetro.mybox.domain.models.common.DateOnly

/**
 * Only id is required; every other field defaults to null, so a record can be built from whatever
 * fields are present.
 */
data class UserEntity(
    val id: String,
    val birthday: DateOnly? = null,
    val bonuses: Int? = null,
    val city: CityEntity? = null,
    val deliveryType: DeliveryType? = null,
    val deliveryAddress: AddressEntity? = null,
    val email: String? = null,
    val gender: Gender? = null,
    val settings: UserSettingsEntity? = null,
    val name: String? = null,
    val phone: String? = null,
    val pickupPoint: PointEntity? = null,
    val qrCode: String? = null,
    val crc: String? = null,
    val cashback: Int? = null,
    val loyalty: UserLoyaltyEntity? = null,
    val crmId: String? = null,
) : ApiEntity
