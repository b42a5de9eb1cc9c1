/*
 * Combines several member providers into one by calling each delegate in list order. The collect
 * methods let every delegate append to the same caller-owned result, so entries from earlier
 * delegates come first and duplicates are kept. Name queries concatenate each delegate's list in
 * the same order. With an empty delegate list the collectors leave result unchanged and the name
 * queries return empty lists.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

class ChainedMemberProvider(private val delegates: List<MemberProvider>) : MemberProvider {

    override fun collectFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleFunctionDescriptor>
    ) = delegates.forEach { it.collectFunctions(thisDescriptor, name, result) }

    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> =
        delegates.flatMap { it.getFunctionNames(thisDescriptor) }

    override fun collectProperties(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleFunctionDescriptor>
    ) = delegates.forEach { it.collectProperties(thisDescriptor, name, result) }

    override fun getPropertyNames(thisDescriptor: ClassDescriptor): List<Name> =
        delegates.flatMap { it.getPropertyNames(thisDescriptor) }

    override fun collectConstructors(thisDescriptor: ClassDescriptor, result: MutableList<ClassConstructorDescriptor>) =
        delegates.forEach { it.collectConstructors(thisDescriptor, result) }
}
