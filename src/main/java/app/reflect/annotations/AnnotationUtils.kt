/*
 * findAnnotation scans linearly, comparing each annotation type's fully qualified name, and wraps
 * the first match or returns null. toAnnotationList wraps every element in order.
 */
package app.reflect.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.name.FqName

fun Array<out Annotation>.findAnnotation(fqName: FqName): AnnotationProxy? {
    for (annotation in this) {
        if (ReflectClassUtilKt.getClassId(annotation.annotationClass.java).asSingleFqName() == fqName) return AnnotationProxy(
            annotation
        )
    }
    return null
}

fun Array<out Annotation>.toAnnotationList(): List<AnnotationProxy> = map { AnnotationProxy(it) }
