package app.reflect.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass

class AnnotationProxy(val annotation: Annotation) : AnnotationBase(), hl.a_2 {

    override fun e(): nl.b_2 =
        ReflectClassUtilKt.a(annotation.annotationClass.java)

    override fun E(): ReflectJavaClass =
        ReflectJavaClass(annotation.annotationClass.java)

    /**
     * There is one argument per declared method, named after that method, with the value that
     * method returns on this annotation.
     */
    override fun b(): Collection<hl.b_2> {
        return annotation.annotationClass.java.declaredMethods.map { method ->
            val value = method.invoke(annotation)
            ArgumentValue.Factory.create(value, nl.e_2.p(method.name))
        }
    }

    /**
     * Equality and hashCode go by the wrapped annotation alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AnnotationProxy) return false
        return annotation == other.annotation
    }

    override fun hashCode(): Int = annotation.hashCode()

    override fun toString(): String = "${AnnotationProxy::class.java.name}: $annotation"


}
