/*
 * Delivers each posted value to its listeners, optionally remembering it when posted as sticky.
 */
package app.json

class StickyChannel<T> {
    private val listeners = mutableSetOf<(T?) -> Unit>()

    private var latestValue: T? = null

    private var hasValue = false

    fun post(value: T? = null, sticky: Boolean = false) {
        if (sticky) {
            latestValue = value
            hasValue = true
        }
        // Iterating a copy lets a listener change the set during dispatch without a
        // concurrent-modification error.
        listeners.toList().forEach { listener ->
            listener.invoke(value)
        }
    }
}
