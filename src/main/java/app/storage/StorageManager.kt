package app.storage

/**
 * Factory for computed and cached values; keys and results must be non-null, as the Any bounds
 * require.
 */
interface StorageManager {
    fun <K : Any, V : Any> createCache(): Cache<K, V>

    /**
     * The compute function is given on each getOrCompute call rather than at creation, unlike
     * createCachedFunction.
     */
    fun <K : Any, V : Any> createComputingMap(): ComputingMap<K, V>

    /**
     * @param compute a function that computes the value
     * @param fallback a value passed along with [compute]
     */
    fun <T : Any> createMemoizedWithFallback(compute: () -> T, fallback: T): MemoizedValue<T>

    /**
     * @param compute a function that computes the value
     */
    fun <T : Any> createMemoizedValue(compute: () -> T): MemoizedValue<T>

    /**
     * @param T type of result
     * @param compute function that should return a result
     */
    fun <T : Any> compute(compute: () -> T): T

    /**
     * @param T type of result
     * @param compute function that should return a result
     */
    fun <T : Any> createLazyValue(compute: () -> T): LazyValue<T>

    /**
     * @param T type of result
     * @param compute function that should compute a result
     * @param onRecursion function that should return a value when recursion is detected
     * @param postCompute function that receives a computed value
     */
    fun <T : Any> createRecursionAware(
        compute: () -> T,
        onRecursion: (lockException: Boolean) -> T,
        postCompute: (T) -> Unit
    ): MemoizedValue<T>

    /**
     * @param compute a function that computes the value for the given parameter
     */
    fun <K : Any, V : Any> createCachedFunction(compute: (K) -> V): CachedFunction<K, V>

    /**
     * Like createCachedFunction, but the result also answers isCached.
     */
    fun <K : Any, V : Any> createCachedPredicate(compute: (K) -> V): CachedPredicate<K, V>
}
