/*
 * Maps a saved payment card entity to the domain PaymentCard, using two private extension helpers
 * to build its nested bank and payment-system values.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.PaymentCardEntity
import ru.cynetro.mybox.domain.models.PaymentCard

class PaymentCardDataMapper : EntityDataMapper<PaymentCardEntity, PaymentCard>() {
    /**
     * Gives null without bank info, else copies its name and logo.
     */
    private fun PaymentCardEntity.mapBankInfo(): PaymentCard.BankInfo? {
        return bankInfo?.let { PaymentCard.BankInfo(name = it.name, logo = it.logo) }
    }

    private fun PaymentCardEntity.mapPaymentSystem(): PaymentCard.PaymentSystem? {
        return system?.let { PaymentCard.PaymentSystem(name = it.name, icon = it.icon) }
    }

    /**
     * The number field fills lastFourDigits, and a missing default flag counts as false.
     */
    override fun map(entity: PaymentCardEntity) = PaymentCard(
        id = entity.id,
        lastFourDigits = entity.number,
        paymentSystem = entity.mapPaymentSystem(),
        bankInfo = entity.mapBankInfo(),
        default = entity.default ?: false
    )
}
