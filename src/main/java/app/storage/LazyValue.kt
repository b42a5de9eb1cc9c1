package app.storage

/**
 * See [StorageManager.createLazyValue]
 */
interface LazyValue<out T : Any> : () -> T
