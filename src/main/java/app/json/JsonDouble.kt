/*
 * JSON number item of kind DOUBLE holding a Double value.
 */
package app.json

import com.yandex.xplat.common.JSONItemKind

internal open class JsonDouble(val value: Double) : JsonItem(JSONItemKind.DOUBLE) {

}
