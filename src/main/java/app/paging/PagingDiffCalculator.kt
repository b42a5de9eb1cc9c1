/*
 * Turns the switch from one placeholder-padded paging list to another into ListUpdateCallback
 * events without comparing items. Positions loaded in both lists are replaced. Positions that were
 * loaded and now fall outside that overlap get ITEM_TO_PLACEHOLDER changes, and newly loaded ones
 * get PLACEHOLDER_TO_ITEM changes. The size difference is applied at the tail.
 */
package app.paging

import androidx.paging.DiffingChangePayload
import androidx.paging.PlaceholderPaddedList as PagingList
import androidx.recyclerview.widget.ListUpdateCallback

object PagingDiffCalculator {
    // Reports changes for the parts of [start, end) lying before startBoundary and after endBoundary.
    private fun dispatchChanges(callback: ListUpdateCallback, startBoundary: Int, endBoundary: Int, start: Int, end: Int, payload: Any?) {
        val (first, second) = Pair(end - endBoundary, endBoundary)
        if (startBoundary - start > 0) callback.onChanged(start, startBoundary - start, payload)
        if (first > 0) callback.onChanged(second, first, payload)
    }

    /**
     * Example: the old list has 2 placeholders, then 3 loaded items, size 10; the new one has 4
     * placeholders, then 4 loaded, size 12. Overlap [4,5) is removed and reinserted, then
     * onChanged(2,2) ITEM_TO_PLACEHOLDER, onChanged(5,3) PLACEHOLDER_TO_ITEM, onInserted(10,2).
     */
    fun <T> calculateDiff(callback: ListUpdateCallback, oldList: PagingList<T>, newList: PagingList<T>) {

        val intRange2 = Pair(
            oldList.placeholdersBefore,
            oldList.placeholdersBefore + oldList.dataCount
        )
        val fst = Math.max(intRange2.first, newList.placeholdersBefore)
        val second =
            Math.min(intRange2.second, newList.placeholdersBefore.plus(newList.dataCount))
        // Loaded items present in both lists are replaced as a whole.
        if (second - fst > 0) {
            callback.onRemoved(fst, second - fst)
            callback.onInserted(fst, second - fst)
        }
        // Without overlap fst exceeds second, so ordering them keeps begin no larger than end for
        // the excluded range.
        val begin = Math.min(fst, second)
        val end = Math.max(fst, second)

        dispatchChanges(
            callback = callback,
            startBoundary = begin,
            endBoundary = end,
            start = minOf(
                oldList.placeholdersBefore,
                newList.size
            ),
            end = minOf(
                oldList.placeholdersBefore.plus(oldList.dataCount),
                newList.size
            ),
            payload = DiffingChangePayload.ITEM_TO_PLACEHOLDER
        )

        dispatchChanges(
            callback = callback,
            startBoundary = begin,
            endBoundary = end,
            start = minOf(newList.placeholdersBefore, oldList.size),
            end = minOf(
                newList.placeholdersBefore.plus(newList.dataCount),
                oldList.size
            ),
            payload = DiffingChangePayload.PLACEHOLDER_TO_ITEM
        )


        // The size difference is inserted or removed at the end of the old list.
        val sizeChange = newList.size - oldList.size

        if (sizeChange > 0) {
            callback.onInserted(oldList.size, sizeChange)
        } else if (sizeChange < 0) {
            callback.onRemoved(oldList.size.plus(sizeChange), -sizeChange)
        }

    }


}
