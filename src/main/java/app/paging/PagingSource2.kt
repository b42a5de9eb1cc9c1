/*
 * Declares load request parameters and a loaded page result for a paging source keyed by Key with
 * Value items.
 */
package app.paging

import androidx.paging.LoadType

internal abstract class PagingSource2<Key : Any, Value : Any>{

    class LoadParams<K : Any>(
        private val type: LoadType,
        private val key: K?,
        private val initialLoadSize: Int,
        private val placeholdersEnabled: Boolean,
        private val pageSize: Int
    ) {
        /**
         * Only a refresh may omit the key; a prepend or append without one throws
         * IllegalArgumentException at construction.
         */
        init {
            if (type != LoadType.REFRESH && key == null) {
                throw IllegalArgumentException(
                    "Key must be non-null for prepend/append"
                )
            }
        }
    }

    class LoadResultPage<Value : Any>(@JvmField val data: List<Value>, var prevKey: Any?, var nextKey: Any?,  var itemsBefore: Int,  var itemsAfter: Int) {

        /**
         * Pages are equal when data, both keys and both item counts match; the type argument is
         * not compared.
         */
        override fun equals(other: Any?): Boolean {
            return other is LoadResultPage<*> &&
                    data == other.data &&
                    prevKey == other.prevKey &&
                    nextKey == other.nextKey &&
                    itemsBefore == other.itemsBefore &&
                    itemsAfter == other.itemsAfter
        }

        companion object
    }
}
