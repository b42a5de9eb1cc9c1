/*
 * Receives invalidation requests and updates of the current viewport hint.
 */
package app.paging

interface PagingListener {
    fun invalidate()
    fun onViewportHintChanged(viewportHint: ViewportHint)
}
