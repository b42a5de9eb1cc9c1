/*
 * Assembles a User from a UserEntity. Delivery address, pickup point, settings and loyalty each go
 * through their own injected mapper via mapNullable, and the remaining profile fields are copied
 * unchanged.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.UserEntity
import ru.cynetro.mybox.domain.models.User

class UserDataMapper(
    private val addressDataMapper: AddressDataMapper,


    private val pointDataMapper: PointMapper,
    private val userSettingsDataMapper: UserSettingsDataMapper,
    private val userLoyaltyDataMapper: UserLoyaltyDataMapper
) : EntityDataMapper<UserEntity, User>() {
    /**
     * No field here gets a default or a required check, so id, name, phone, bonuses and the rest
     * are passed straight into User. The pickup point is read from the entity's pickupPoint, not
     * from point as in orders.
     */
    override fun map(entity: UserEntity) = User(
        id = entity.id,
        birthday = entity.birthday,
        bonuses = entity.bonuses,
        deliveryType = entity.deliveryType,
        deliveryAddress = addressDataMapper.mapNullable(entity.deliveryAddress),
        email = entity.email,
        gender = entity.gender,
        settings = userSettingsDataMapper.mapNullable(entity.settings),
        name = entity.name,
        phone = entity.phone,
        pickupPoint = pointDataMapper.mapNullable(entity.pickupPoint),
        qrCode = entity.qrCode,
        crc = entity.crc,
        cashback = entity.cashback,
        loyalty = userLoyaltyDataMapper.mapNullable(entity.loyalty),
        crmId = entity.crmId
    )
}
