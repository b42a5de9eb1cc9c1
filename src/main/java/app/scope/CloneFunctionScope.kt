/*
 * Member scope that offers one synthetic clone function for a given class, built from Kotlin
 * reflection's internal descriptor classes. The storage manager and class are handed to
 * GivenFunctionsMemberScope, which obtains its functions from computeDeclaredFunctions. The
 * descriptor is created first and only then initialized with a signature.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations.Companion as AnnotationsCompanion
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope

class CloneFunctionScope(
    storageManager: StorageManager,
    containingClass: ClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {
    companion object {
        /**
         * A shared name keeps the declared function and any lookup by name in agreement.
         */
        val cloneName: Name = Name.identifier("clone")
    }

    // Declares a single protected open "clone" function on the containing class.
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // The function has no annotations and no source element because it is not written in any
        // file.
        val result = SimpleFunctionDescriptorImpl.create(
            containingClass,
            AnnotationsCompanion.getEMPTY(),
            cloneName,
            CallableMemberDescriptor.Kind.DECLARATION,
            SourceElement.NO_SOURCE
        )
        // There is no extension receiver, and the class itself is the dispatch receiver. The empty
        // lists leave the function with no parameters of any kind. The return type is Any, taken
        // from the class's built-ins.
        result.initialize(
            null,
            containingClass.thisAsReceiverParameter,
            emptyList(),
            emptyList(),
            emptyList(),
            DescriptorUtilsKt.getBuiltIns(containingClass).anyType,
            Modality.OPEN,
            DescriptorVisibilities.PROTECTED
        )
        return listOf(result)
    }
}
