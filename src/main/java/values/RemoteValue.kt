package values

/**
 * A value read from the remote config.
 */
class RemoteValue<T>(val value: T) {
    fun get(): T = value
}
