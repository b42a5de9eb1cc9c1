/*
 * Keeps one CardModel in SharedPreferences as a single space-joined string of card id, network
 * name and details. save writes that string, get parses it back and clear removes it.
 */
package cardstorage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.pay.core.data.CardID
import com.yandex.pay.core.data.CardNetwork
import app.telnotia.model.CardModel

class CardDataStorage(
    private val sharedPreferences: SharedPreferences,
) : CardStorage<CardModel> {

    override fun clear() {
        sharedPreferences.edit {
            remove(KEY_CARD_DATA)
        }
    }

    override fun save(value: CardModel) {
        sharedPreferences.edit {
            putString(KEY_CARD_DATA, serializeCardData(value))
        }
    }

    override fun get(): CardModel? {
        return sharedPreferences.getString(KEY_CARD_DATA, null)?.let(::parseCardData)
    }

    private fun serializeCardData(value: CardModel): String {
        // Card id and network name may not contain a space; details may, since the split in
        // parseCardData keeps the remainder in the third part.
        return listOf(value.cardId.value, value.network.name, value.details).joinToString(" ")
    }

    private fun parseCardData(value: String): CardModel? {
        // For example, "12 VISA my card" splits into "12", "VISA" and "my card", while "12 VISA"
        // gives only two parts, so get returns null.
        val parts = value.split(" ", limit = 3)
        if (parts.size != 3) {
            return null
        }
        return CardModel(
            cardId = CardID.from(parts[0]),
            network = CardNetwork.valueOf(parts[1]),
            details = parts[2],
        )
    }

    private companion object {
        const val KEY_CARD_DATA = "TELNOTIA_CURRENT_CARD_DATA"
    }
}
