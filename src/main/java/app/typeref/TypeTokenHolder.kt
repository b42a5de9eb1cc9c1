package app.typeref

import kotlin.reflect.jvm.internal.impl.descriptors.a_2

object TypeTokenHolder {
    /**
     * One anonymous subclass instance, created once and returned to every caller.
     */
    private val typeToken = object : a_2.a_3<Any?>() {}
    fun getTypeToken() = typeToken
}
