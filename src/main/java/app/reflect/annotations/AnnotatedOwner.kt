package app.reflect.annotations

import java.lang.reflect.AnnotatedElement

interface AnnotatedOwner : hl.d_2 {

    /**
     * When this is null, the list is empty and lookup returns null.
     */
    val annotatedElement: AnnotatedElement?

    override fun b(): List<AnnotationProxy> = annotatedElement
        ?.declaredAnnotations
        ?.toAnnotationList()
        ?: emptyList()

    override fun c(): Boolean = false

    override fun a(fqName: nl.c_2): AnnotationProxy? = annotatedElement
        ?.declaredAnnotations
        ?.findAnnotation(fqName)
}
