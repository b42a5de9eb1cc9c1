@file:JvmName("XplatUtils")
package com.yandex.xplat.common

import app.json.JsonDouble
import app.json.JsonInteger
import app.json.JsonItem
import app.json.JsonValueConverter
import app.json.MoshiJsonSerializer
import app.json.Outcome
import app.json.failure
import app.json.success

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

/**
 * The plain value of an item: Long, Double, String, Boolean, null, List or Map.
 */
fun jsonItemToAny(item: JsonItem): Any? = JsonValueConverter.toJava(item)

fun <T> toNullable(value: T?): T? = value

fun <T> T?.orNull(): T? = this

/**
 * Runs the parser over the item. A YSError it throws becomes a deserialization failure, any
 * other runtime exception an unknown deserialization failure.
 */
@JvmName("parseJsonItemWith")
fun <T> parseJsonItem(item: JsonItem, parser: (JsonItem) -> T): Outcome<T> {
    return try {
        success(parser(item))
    } catch (e: YSError) {
        failure(JSONParsingError.deserializationError(item, e))
    } catch (e: RuntimeException) {
        failure(JSONParsingError.unknownDeserializationError(item, e))
    }
}

fun <T> JsonItem.parseJsonItem(parser: (JsonItem) -> T): Outcome<T> = parseJsonItem(this, parser)

/**
 * Parses into the item, as [parseJsonItem] does.
 */
fun <T> JsonItem.dive(parser: (JsonItem) -> T): Outcome<T> = parseJsonItem(this, parser)

fun int64(value: Int): Long = value.toLong()

/**
 * The number written in the text, or null when it is not a whole number in Int range.
 */
fun stringToInt32(value: String): Int? = value.toIntOrNull()

/**
 * The number written in the text, or null when it is not a whole number in Long range.
 */
fun stringToInt64(value: String): Long? = value.toLongOrNull()

/**
 * The characters from start up to, not including, end.
 */
fun substring(value: String, start: Int, end: Int): String = value.substring(start, end)
