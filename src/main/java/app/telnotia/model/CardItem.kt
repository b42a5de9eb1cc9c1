package app.telnotia.model

import com.yandex.pay.core.data.CardID
import com.yandex.pay.core.data.CardNetwork
import com.yandex.xplat.yandex.pay.UserCard

/**
 * A card of the user, as the card list shows it.
 */
data class CardItem(
    val cardId: CardID,
    val cardNetwork: CardNetwork,
    val lastDigits: String,
    val issuerBank: String,
) {
    companion object {
        internal fun fromUserCard(card: UserCard): CardItem = CardItem(
            cardId = CardID.from(card.id),
            cardNetwork = CardNetwork.fromXplat(card.cardNetwork),
            lastDigits = card.last4Digits,
            issuerBank = card.issuerBank,
        )
    }

    /**
     * The card's id, as the card list reads it.
     */
    val id: CardID get() = cardId
}
