/*
 * Receives list changes as a start position and an item count.
 */
package app.paging

interface ListChangeCallback {
    fun onInserted(position: Int, count: Int)
    fun onRemoved(position: Int, count: Int)
    fun onChanged(position: Int, count: Int)
}
