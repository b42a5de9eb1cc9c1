package app.storage

/**
 * See [StorageManager.createCache]; keys and values are non-null.
 */
interface Cache<in K : Any, V : Any>
