/*
 * Serializes a count and an optional label, omitting the label when null.
 */
package app.pay.request

import app.json.JsonObject

open class Quantity(private val count: String,
                        private val label: String?) {
    open fun toJson(): JsonObject {
        return JsonObject()
            .putString("count", count)
            .putStringIfNotNull("label", label)
    }
}
