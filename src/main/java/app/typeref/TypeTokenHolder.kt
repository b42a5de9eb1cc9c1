/*
 * Holds one shared anonymous UserDataKey instance, which getTypeToken returns.
 */
package app.typeref

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

object TypeTokenHolder {
    private val typeToken = object : CallableDescriptor.UserDataKey<Any?> {}
    fun getTypeToken() = typeToken
}
