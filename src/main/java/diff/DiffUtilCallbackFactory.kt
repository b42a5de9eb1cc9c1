/*
 * Builds a DiffUtil.Callback over two fixed lists: DiffUtil asks it for both sizes and, for each
 * pair of positions, whether the items match and then whether their contents match, each answered
 * by the old item's own DiffItem methods when it has them.
 */
package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Makes the DiffUtil callback between two lists: items that are DiffItems compare themselves, any
 * other items compare by equality.
 */
class DiffUtilCallbackFactory {

    @Suppress("UNCHECKED_CAST")
    fun <T> createCallback(oldItems: List<T>, newItems: List<T>): DiffUtil.Callback = object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            // Only the old item's type picks the rule; if it is not a DiffItem, the cast gives
            // null and the items are compared with ==.
            return (old as? DiffItem<T>)?.areItemsTheSame(new) ?: (old == new)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            return (old as? DiffItem<T>)?.areContentsTheSame(new) ?: (old == new)
        }
    }
}
