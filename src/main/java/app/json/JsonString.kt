/*
 * JSON string value that holds its text and reports the STRING kind.
 */
package app.json

import com.yandex.xplat.common.JSONItemKind

public open class JsonString(public val value: String) : JsonItem(JSONItemKind.STRING)
