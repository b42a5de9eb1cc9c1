/*
 * JSON null item, tagged with kind NULL and carrying no value.
 */
package app.json

import com.yandex.xplat.common.JSONItemKind

internal open class JsonNullItem : JsonItem(JSONItemKind.NULL)
