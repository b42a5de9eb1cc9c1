/*
 * Getter-shaped readers that return a MemoizedValue's or LazyValue's result by invoking it,
 * ignoring thisRef and property.
 */
package app.storage

import kotlin.reflect.KProperty

fun <T> MemoizedValue<T>.getValueFromMemoized(thisRef: Any?, property: KProperty<*>): T =
    invoke()

fun <T : Any> LazyValue<T>.getValueFromLazy(thisRef: Any?, property: KProperty<*>): T =
    invoke()
