/*
 * Annotation-typed argument value. Each getAnnotation call wraps the nested annotation in a new
 * AnnotationProxy.
 */
package app.reflect.annotations

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationAsAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.Name

class AnnotationArgument(name: Name?, private val annotation: Annotation) : ArgumentValue(name), JavaAnnotationAsAnnotationArgument {
    override fun getAnnotation(): JavaAnnotation = AnnotationProxy(annotation)
}
