package delegates

/**
 * A value taken from [provider] once, on first use.
 */
object LazyFactory {
    fun <T> create(provider: () -> T): Lazy<T> = lazy(provider)
}
