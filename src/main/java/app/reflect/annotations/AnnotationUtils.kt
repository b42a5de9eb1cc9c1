package app.reflect.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

/**
 * Scans in order, wraps the first match, and returns null if nothing matches.
 */
fun Array<out Annotation>.findAnnotation(fqName: nl.c_2): AnnotationProxy? {
    for (annotation in this) {
        if (ReflectClassUtilKt.a(annotation.annotationClass.java).b() == fqName) return AnnotationProxy(
            annotation
        )
    }
    return null
}

fun Array<out Annotation>.toAnnotationList(): List<AnnotationProxy> = map { AnnotationProxy(it) }
