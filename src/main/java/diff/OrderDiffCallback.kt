package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffing for paged lists: items that are DiffItems compare themselves, any other items compare
 * by equality.
 */
class OrderDiffCallback {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> itemCallback(): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
            (oldItem as? DiffItem<T>)?.areItemsTheSame(newItem) ?: (oldItem == newItem)

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
            (oldItem as? DiffItem<T>)?.areContentsTheSame(newItem) ?: (oldItem == newItem)
    }

    fun <T : Any> getItemCallback(): DiffUtil.ItemCallback<T> = itemCallback()
}
