/*
 * Wraps another CardStorage and mirrors each change into a LiveData: save posts the saved card and
 * clear posts null. get reads straight through to the wrapped storage without signalling anything.
 */
package cardstorage

import androidx.lifecycle.MutableLiveData
import app.telnotia.model.CardModel

class SignalingCardStorage(
    /**
     * сигнал о событии
     */
    private val signal: MutableLiveData<CardModel>,
    /**
     * базовое хранилище, данные которого нужно слушать
     */
    private val storage: CardStorage<CardModel>,
) : CardStorage<CardModel> {

    override fun clear() {
        storage.clear()
        signal.postValue(null)
    }

    override fun get(): CardModel? {
        return storage.get()
    }

    override fun save(value: CardModel) {
        storage.save(value)
        signal.postValue(value)
    }
}
