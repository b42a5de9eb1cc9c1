package app.typeref

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as a_2

object TypeTokenHolder {
    /**
     * One anonymous subclass instance, created once and returned to every caller.
     */
    private val typeToken = object : a_2.UserDataKey<Any?> {}
    fun getTypeToken() = typeToken
}
