package cardstorage

import com.yandex.pay.core.data.CardID
import app.telnotia.model.CardItem
import app.telnotia.model.CardModel

/**
 * Picks the card to use: the saved one if it is still listed, otherwise the first. Storage is kept
 * in step with that choice.
 */
class CardSelector(private val storage: CardStorage<CardModel>) {

    /**
     * Выберет карту по неким правилам и автоматически сохранит в хранилище
     *
     * @param items список карт
     *
     * @return идентификатор выбранной карты
     */
    fun selectCard(items: List<CardItem>): String? {
        // если нет карт, то нет и идентификатора
        if (items.isEmpty()) {
            // Storage is emptied as well, so the next non-empty list starts from its first card.
            clearStorage()
            return null
        }
        // нужно определиться, карту с каким идентификатором вернуть
        // так же нужно определить, карту с каким идентификатором логично сохранить в хранилище

        // подготовим на всякий случай перв карту, в списке уже есть данные
        val firstCard = items.first()
        // теперь нужно достать сохранённый ранее идентфикатор
        //      если он есть, то нужно найти такую карту в списке и вернуть её
        //      иначе, вернём первую
        // достаём
        val savedCardId: CardID? = storage.get()?.cardId
        // null means storage already holds the chosen card and must not be written again.
        val cardToSave: CardItem?
        val cardToReturn: CardItem
        when {
            // если идентификатор не сохранён (возможно он удлён, или это первый запуск
            savedCardId == null -> {
                // вернём как результат первую карту из списка
                cardToReturn = firstCard
                // сохраним её в хранилище
                cardToSave = firstCard
            }
            // идентификатор сохранён
            else -> {
                // проверим есть ли карта с таким идентификатором
                val savedCard = items.firstOrNull { it.cardId == savedCardId }
                if (savedCard == null) {
                    // если нет, то как результат вернём первую
                    cardToReturn = firstCard
                    // сохраним её в хранилище
                    cardToSave = firstCard
                } else {
                    // если да, то как результат вернём её
                    cardToReturn = savedCard
                    // она уже есть в хранилище, повторно не сохраняем
                    cardToSave = null
                }
            }
        }
        // Runs a write only when the choice changed. If storage is a SignalingCardStorage,
        // skipping the save also skips its signal.
        saveCard(cardToSave)
        // Always non-null here, because items is known to be non-empty.
        return cardToReturn.cardId.value
    }

    fun saveCard(userCard: CardItem?) {
        // сохраняет только на вход переданные данные, больше ничего не делает
        if (userCard == null) return
        // The whole card is converted to CardModel and replaces whatever was stored.
        storage.save(CardModel.fromCardItem(userCard))
    }

    private fun clearStorage() {
        storage.clear()
    }
}
