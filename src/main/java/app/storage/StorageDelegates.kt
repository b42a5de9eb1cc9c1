package app.storage

import kotlin.reflect.KProperty as j_2

/**
 * Both ignore thisRef and property and simply invoke the value.
 */
fun <T> MemoizedValue<T>.getValueFromMemoized(thisRef: Any?, property: j_2<*>): T =
    invoke()

fun <T : Any> LazyValue<T>.getValueFromLazy(thisRef: Any?, property: j_2<*>): T =
    invoke()
