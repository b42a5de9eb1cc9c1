@file:JvmName("XplatUtils")
package com.yandex.xplat.common

import app.json.JsonDouble
import app.json.JsonInteger
import app.json.JsonItem
import app.json.JsonValueConverter
import app.json.MoshiJsonSerializer

/**
 * Platform values have no separate "undefined", so this only passes the value on.
 */
fun <T> undefinedToNull(value: T?): T? = value

/**
 * The integer held by an INTEGER or DOUBLE item (a double is truncated), or null for other kinds.
 */
fun int32FromJsonItem(item: JsonItem): Int? = when (item.kind) {
    JSONItemKind.INTEGER -> (item as JsonInteger).getValue()
    JSONItemKind.DOUBLE -> (item as JsonDouble).value.toInt()
    else -> null
}

/**
 * Stops with an error that tells what went wrong.
 */
fun fatalError(message: String): Nothing = throw IllegalStateException(message)

/**
 * Throws when the value is null.
 */
fun <T : Any> unwrap(value: T?): T = value ?: throw NullPointerException("Unexpected null value")

fun Long.toInt32(): Int = this.toInt()

fun Int.toInt64(): Long = this.toLong()

/**
 * Splits the text at every occurrence of the separator.
 */
fun split(value: String, separator: String): List<String> = value.split(separator)

/**
 * Maps and arrays come out as JSON text; a single value as its plain text.
 */
fun jsonItemToString(item: JsonItem): String {
    if (item.kind == JSONItemKind.MAP || item.kind == JSONItemKind.ARRAY) {
        val encoded = MoshiJsonSerializer().encode(item)
        return if (encoded.isSuccess) encoded.getValue() else item.kind.name
    }
    return JsonValueConverter.toJava(item).toString()
}
