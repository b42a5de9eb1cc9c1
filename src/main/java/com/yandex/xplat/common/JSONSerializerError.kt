/*
 * Error type for JSON (de)serialization failures that keeps its message in a private field and
 * returns it through the overridden message. Its companion factories build fixed messages and
 * optionally attach an underlying Throwable.
 */
package com.yandex.xplat.common

open class JSONSerializerError(message: String, platformError: Throwable? = null) : YSError(message, platformError) {
    private val _message = message
    override val message: String
        get() = _message

    companion object {
        fun kindDeserializationError(kind: JSONItemKind): JSONSerializerError {
            return JSONSerializerError("Unable to JSON-deserialize object: ${kind.name}")
        }

        /**
         * A null item gives empty quotes in the text, and inner is passed on as the cause.
         */
        fun deserializationError(item: String? = null, inner: Throwable? = null): JSONSerializerError {
            return JSONSerializerError("Unable to JSON-deserialize object \"${item ?: ""}\"", inner)
        }

        fun serializationError(inner: Throwable?): JSONSerializerError {
            // The cause is a new Throwable carrying only inner's message, so inner's type and
            // stack trace are dropped; a null inner gives a cause with a null message.
            return JSONSerializerError("Unable to JSON-serialize object", Throwable(inner?.message))
        }
    }
}
