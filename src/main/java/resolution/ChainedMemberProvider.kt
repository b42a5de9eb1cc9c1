package resolution

import kotlin.reflect.jvm.internal.impl.name.Name as e_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor as a_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as b_2
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as f_2

/**
 * Delegates run in list order, and results accumulate in that order; duplicates across delegates
 * are kept.
 */
class ChainedMemberProvider(private val delegates: List<MemberProvider>) : MemberProvider {

    override fun collectFunctions(
        thisDescriptor: b_2,
        name: e_2,
        result: MutableCollection<f_2>
    ) = delegates.forEach { it.collectFunctions(thisDescriptor, name, result) }

    /**
     * flatMap concatenates without deduplication, so a name offered by two delegates appears
     * twice.
     */
    override fun getFunctionNames(thisDescriptor: b_2): List<e_2> =
        delegates.flatMap { it.getFunctionNames(thisDescriptor) }

    override fun collectProperties(
        thisDescriptor: b_2,
        name: e_2,
        result: MutableCollection<f_2>
    ) = delegates.forEach { it.collectProperties(thisDescriptor, name, result) }

    override fun getPropertyNames(thisDescriptor: b_2): List<e_2> =
        delegates.flatMap { it.getPropertyNames(thisDescriptor) }

    override fun collectConstructors(thisDescriptor: b_2, result: MutableList<a_2>) =
        delegates.forEach { it.collectConstructors(thisDescriptor, result) }
}
