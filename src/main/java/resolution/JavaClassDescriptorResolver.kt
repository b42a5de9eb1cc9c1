/*
 * Finds the descriptor for a Java class model. Named classes of source origin come from the
 * resolver cache, top-level classes are looked up in their package fragment, and nested classes
 * first resolve their outer class and then look up their own name in its inner-classes scope.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

class JavaClassDescriptorResolver(
    val packageFragmentProvider: LazyJavaPackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {

    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // A source class with no fqName skips the cache and falls through to the outer-class
        // lookup below.
        if (fqName != null && javaClass.lightClassOriginKind == LightClassOriginKind.SOURCE) {
            return javaResolverCache.getClassResolvedFromSource(fqName)
        }
        val outerClass = javaClass.outerClass
        if (outerClass == null) {
            // Top-level class: only the first fragment for fqName.parent() is asked; a nameless class
            // resolves to null. The cast throws if that fragment has another type.
            return if (fqName == null) null
            else packageFragmentProvider.getPackageFragments(fqName.parent())
                .firstOrNull()
                ?.let { it as LazyJavaPackageFragment }
                ?.`findClassifierByJavaClass$descriptors_jvm`(javaClass)
        }

        // Recursion goes one level per nesting step. For A.B.C, C resolves B, which resolves the
        // top-level A; a null at any level makes the whole result null.
        val outerDescriptor = resolveClass(outerClass) ?: return null
        val descriptor = outerDescriptor.unsubstitutedInnerClassesScope
            ?.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER)

        // A missing inner-classes scope, or a classifier that is not a ClassDescriptor, gives
        // null.
        return descriptor as? ClassDescriptor
    }
}
