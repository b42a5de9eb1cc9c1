package cardstorage

/**
 * Single-slot storage: each save replaces the previous value.
 */
interface CardStorage<T> {

    /**
     * Вернёт объект, если он был сохранён
     * @return объект или null
     */
    fun get(): T?

    fun clear()

    /**
     * Сохраняет новые данные, переписывает старые
     *
     * @param value данные для сохранения
     */
    fun save(value: T)
}
