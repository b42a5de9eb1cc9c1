/*
 * Map helpers whose callbacks receive the value before the key, and whose putAndReturn returns the
 * same map for chaining.
 */
package app.json

fun <K, V> Map<K, V>.forEachEntry(callback: (V, K) -> Unit) {
    for ((key, value) in this) {
        callback(value, key)
    }
}

fun <K, V> MutableMap<K, V>.putAndReturn(key: K, value: V): MutableMap<K, V> {
    this[key] = value
    return this
}

/**
 * The extension above compiles to the same JVM signature, so JvmName gives this function a
 * distinct name.
 */
@JvmName("forEachEntryOf")
fun <K, V> forEachEntry(map: Map<K, V>, callback: (V, K) -> Unit) {
    map.forEachEntry(callback)
}

@JvmName("putAndReturnTo")
fun <K, V> putAndReturn(map: MutableMap<K, V>, key: K, value: V): MutableMap<K, V> {
    return map.putAndReturn(key, value)
}
