/*
 * Gives a holder of an AnnotatedElement JavaAnnotationOwner behaviour by wrapping its declared
 * annotations in AnnotationProxy objects. A null element yields an empty list and no match.
 * Inherited annotations are not read, and JavaDoc deprecation is reported false.
 */
package app.reflect.annotations

import java.lang.reflect.AnnotatedElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotatedOwner : JavaAnnotationOwner {

    val annotatedElement: AnnotatedElement?

    override fun getAnnotations(): List<AnnotationProxy> = annotatedElement
        ?.declaredAnnotations
        ?.toAnnotationList()
        ?: emptyList()

    override fun isDeprecatedInJavaDoc(): Boolean = false

    override fun findAnnotation(fqName: FqName): AnnotationProxy? = annotatedElement
        ?.declaredAnnotations
        ?.findAnnotation(fqName)
}
