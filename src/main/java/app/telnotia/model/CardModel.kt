package app.telnotia.model

import com.yandex.pay.core.data.CardID
import com.yandex.pay.core.data.CardNetwork

/**
 * The card remembered as the user's choice: its id, network and the digits shown for it.
 */
data class CardModel(
    val cardId: CardID,
    val network: CardNetwork,
    val details: String,
) {
    /**
     * The card's label on the pay button (its last digits) and its network.
     */
    fun cardDetails(): String = details

    fun paymentNetwork(): CardNetwork = network

    companion object {
        fun fromCardItem(item: CardItem): CardModel = CardModel(
            cardId = item.cardId,
            network = item.cardNetwork,
            details = item.lastDigits,
        )
    }
}
