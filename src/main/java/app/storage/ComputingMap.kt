package app.storage

/**
 * See [StorageManager.createComputingMap]
 */
interface ComputingMap<in K, V> {
    /**
     * @param compute a function that computes the value for the given key
     *
     * @return the value for the given key
     */
    fun getOrCompute(key: K, compute: () -> V): V
}
