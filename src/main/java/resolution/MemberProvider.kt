/*
 * Declares a source of extra class members. The collect methods append the functions, properties
 * or constructors that match into a collection owned by the caller, and the name methods list the
 * names that can be collected. empty is a chain with no delegates, so it adds nothing and reports
 * no names.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

interface MemberProvider {

    fun collectFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleFunctionDescriptor>
    ): Unit

    fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name>

    /**
     * Properties are also gathered as SimpleFunctionDescriptor values, the same type as functions.
     */
    fun collectProperties(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleFunctionDescriptor>
    ): Unit

    fun getPropertyNames(thisDescriptor: ClassDescriptor): List<Name>

    fun collectConstructors(
        thisDescriptor: ClassDescriptor,
        result: MutableList<ClassConstructorDescriptor>
    ): Unit

    companion object {
        val empty = ChainedMemberProvider(emptyList())
    }
}
