// Stand-in for com.yandex.runtime.bindings.Archive of the MapKit runtime, which no registry
// serves. One archive either reads or writes: each add returns the value read, or the value given
// when writing. Only the overloads the tree calls.
package com.yandex.runtime.bindings

import java.nio.ByteBuffer

interface Archive {
    fun isReader(): Boolean

    fun add(value: String?, optional: Boolean): String?

    fun <T> add(value: T?, optional: Boolean, type: Class<T>): T?

    fun add(value: ByteBuffer?): ByteBuffer?
}
