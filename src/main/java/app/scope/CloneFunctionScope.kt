package app.scope

import dm.k_2
import nl.e_2
import rk.b_2
import rk.k0_2
import rk.o_2
import uk.c0_2
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope

class CloneFunctionScope(
    storageManager: k_2,
    containingClass: b_2
) : GivenFunctionsMemberScope(storageManager, containingClass) {
    companion object {
        /**
         * Name of the only function this scope declares, created once and shared.
         */
        val cloneName: e_2 = e_2.p("clone")
    }

    // Declares a single public open "clone" function on the containing class.
    override fun i(): List<d_2> {
        // Created with kind DECLARATION rather than as an override.
        val result = c0_2.s1(
            l(),
            sk.e_2.x1.b(),
            cloneName,
            CallableMemberDescriptor.Kind.DECLARATION,
            k0_2.a
        )
        result.Y0(
            null,
            l().Q0(),
            emptyList(),
            emptyList(),
            DescriptorUtilsKt.g(l()).i(),
            Modality.OPEN,
            o_2.c
        )
        // Each call builds a new descriptor, and the list always holds exactly one function.
        return listOf(result)
    }
}
