package app.scope

import kotlin.reflect.jvm.internal.impl.storage.StorageManager as k_2
import kotlin.reflect.jvm.internal.impl.name.Name as e_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as b_2
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as k0_2
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities as o_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl as c0_2
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations.Companion as AnnotationsCompanion
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as d_2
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
        val cloneName: e_2 = e_2.identifier("clone")
    }

    // Declares a single protected open "clone" function on the containing class.
    override fun computeDeclaredFunctions(): List<d_2> {
        // Created with kind DECLARATION rather than as an override.
        val result = c0_2.create(
            containingClass,
            AnnotationsCompanion.getEMPTY(),
            cloneName,
            CallableMemberDescriptor.Kind.DECLARATION,
            k0_2.NO_SOURCE
        )
        result.initialize(
            null,
            containingClass.thisAsReceiverParameter,
            emptyList(),
            emptyList(),
            emptyList(),
            DescriptorUtilsKt.getBuiltIns(containingClass).anyType,
            Modality.OPEN,
            o_2.PROTECTED
        )
        // Each call builds a new descriptor, and the list always holds exactly one function.
        return listOf(result)
    }
}
