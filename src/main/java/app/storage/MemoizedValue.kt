package app.storage

/**
 * Unlike LazyValue, T may be nullable here.
 */
interface MemoizedValue<out T> : () -> T {

    /**
     * Whether this value has been already computed.
     */
    fun isComputed(): Boolean
}
