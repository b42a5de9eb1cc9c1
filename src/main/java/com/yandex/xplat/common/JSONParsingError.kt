/*
 * Builds JSONParsingError messages that quote the offending item, rendered through
 * jsonItemToString, plus the key or kinds involved. The constructor is private, so instances come
 * only from the companion factories. Each message wraps its values in double quotes.
 */
package com.yandex.xplat.common

import app.json.JsonItem

open class JSONParsingError private constructor(message: String) : YSError(message) {
    companion object {
        fun queryKeyError(item: JsonItem, key: String): JSONParsingError {
            return JSONParsingError("Failed to query MapJSONItem for key \"$key\", json: \"${jsonOf(item)}\"")
        }

        fun queryKeyOfKindError(item: JsonItem, key: String, target: JSONItemKind): JSONParsingError {
            return JSONParsingError("Failed to query MapJSONItem for key \"$key\" of kind \"${kindName(target)}\", json: \"${jsonOf(item)}\"")
        }

        fun castKindError(item: JsonItem, target: JSONItemKind): JSONParsingError {
            return JSONParsingError("Failed to cast JSONItem of kind \"${kindName(item.kind)}\" to kind \"${kindName(target)}\", json: \"${jsonOf(item)}\"")
        }

        /**
         * The error is of type Any, so string interpolation shows it through its toString;
         * deserializationError below is used for YSError values.
         */
        fun unknownDeserializationError(item: JsonItem, error: Any): JSONParsingError {
            return JSONParsingError("Failed to deserialize JSONItem: \"${jsonOf(item)}\", unknown error: \"$error\"")
        }

        /**
         * Only the inner error's message goes into the text; the YSError itself is not passed on
         * as a cause.
         */
        fun deserializationError(item: JsonItem, error: YSError): JSONParsingError {
            return JSONParsingError("Failed to deserialize JSONItem: \"${jsonOf(item)}\", error: \"${error.message}\"")
        }
    }
}

private fun jsonOf(item: JsonItem): String = jsonItemToString(item)

private fun kindName(kind: JSONItemKind): String = kind.name
