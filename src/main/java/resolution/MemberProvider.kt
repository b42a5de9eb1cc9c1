package resolution

import kotlin.reflect.jvm.internal.impl.name.Name as e_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor as a_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as b_2
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as f_2

interface MemberProvider {

    /**
     * Collect methods append to result instead of returning, so several providers can fill one
     * collection.
     */
    fun collectFunctions(
        thisDescriptor: b_2,
        name: e_2,
        result: MutableCollection<f_2>
    ): Unit

    fun getFunctionNames(thisDescriptor: b_2): List<e_2>

    fun collectProperties(
        thisDescriptor: b_2,
        name: e_2,
        result: MutableCollection<f_2>
    ): Unit

    fun getPropertyNames(thisDescriptor: b_2): List<e_2>

    fun collectConstructors(
        thisDescriptor: b_2,
        result: MutableList<a_2>
    ): Unit

    companion object {
        /**
         * Has no delegates, so collect calls leave result unchanged and name lists are empty.
         */
        val empty = ChainedMemberProvider(emptyList())
    }
}
