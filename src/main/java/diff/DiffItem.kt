package diff

/**
 * An item that list diffing can compare with another item of its own type: first whether both
 * stand for the same entry, then whether that entry's shown content is unchanged.
 */
interface DiffItem<T> {

    fun areItemsTheSame(other: T): Boolean

    fun areContentsTheSame(other: T): Boolean
}
