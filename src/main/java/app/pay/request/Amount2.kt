/*
 * Serializes an amount and an optional label to JSON, omitting the label when null.
 */
package app.pay.request

import app.json.JsonObject

open class Amount2(private val amount: String,
                       private val label: String?) {
    open fun toJson(): JsonObject {
        return JsonObject()
            .putString("amount", amount)
            .putStringIfNotNull("label", label)
    }
}
