/*
 * Wraps one immutable boolean as a JSON item of kind BOOLEAN.
 */
package app.json

import com.yandex.xplat.common.JSONItemKind

public open class JsonBoolean public constructor(value: kotlin.Boolean) : JsonItem(JSONItemKind.BOOLEAN) {
    public val value: kotlin.Boolean

    init {
    this.value  = value
  }

}
