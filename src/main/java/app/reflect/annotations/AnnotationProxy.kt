/*
 * Adapts a runtime Annotation instance to the reflection JavaAnnotation model. The class id and
 * the resolved class both come from the annotation's type. Arguments are read by invoking each
 * declared method of that type on the instance and classifying the result through
 * ArgumentValue.Factory. Equality and hashing delegate to the wrapped annotation, so proxies over
 * equal annotations match as map keys.
 */
package app.reflect.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass

class AnnotationProxy(val annotation: Annotation) : ReflectJavaElement(), JavaAnnotation {

    override fun getClassId(): ClassId =
        ReflectClassUtilKt.getClassId(annotation.annotationClass.java)

    override fun resolve(): ReflectJavaClass =
        ReflectJavaClass(annotation.annotationClass.java)

    override fun getArguments(): Collection<JavaAnnotationArgument> {
        // Annotation element methods take no parameters and return the element value, defaults
        // included. Each call builds a new list of argument objects named after the methods.
        return annotation.annotationClass.java.declaredMethods.map { method ->
            val value = method.invoke(annotation)
            ArgumentValue.Factory.create(value, Name.identifier(method.name))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AnnotationProxy) return false
        return annotation == other.annotation
    }

    override fun hashCode(): Int = annotation.hashCode()

    override fun toString(): String = "${AnnotationProxy::class.java.name}: $annotation"

    override fun isIdeExternalAnnotation(): Boolean = false

    override fun isFreshlySupportedTypeUseAnnotation(): Boolean = false


}
