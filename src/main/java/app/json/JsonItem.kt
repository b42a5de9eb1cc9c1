/*
 * Base of the JSON item tree, tagged with a kind fixed at construction. The is* checks read that
 * kind, the as* methods cast only when the kind matches and return null otherwise, and the
 * require* methods turn that null into a thrown JSONParsingError.
 */
package app.json

import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.JSONParsingError

abstract class JsonItem protected constructor(val kind: JSONItemKind) {

    open val isMap: Boolean
        get() = kind == JSONItemKind.MAP

    open val isString: Boolean
        get() = kind == JSONItemKind.STRING

    open val isArray: Boolean
        get() = kind == JSONItemKind.ARRAY

    /**
     * The cast relies on any item of kind MAP being a JsonObject; the STRING and ARRAY casts below
     * rely on the same pairing.
     */
    open fun asMap(): JsonObject? {
        return if (isMap) {
            this as JsonObject
        } else {
            null
        }
    }

    open fun asString(): JsonString? {
        return if (isString) {
            this as JsonString
        } else {
            null
        }
    }

    open fun asArray(): JsonArray? {
        return if (isArray) {
            this as JsonArray
        } else {
            null
        }
    }

    /**
     * The castKindError argument is built on every call, before orThrow checks for null.
     */
    open fun requireMap(): JsonObject {
        return asMap().orThrow(JSONParsingError.castKindError(this, JSONItemKind.MAP))
    }

    open fun requireString(): JsonString {
        return asString().orThrow(JSONParsingError.castKindError(this, JSONItemKind.STRING))
    }

    open fun requireArray(): JsonArray {
        return asArray().orThrow(JSONParsingError.castKindError(this, JSONItemKind.ARRAY))
    }

}
