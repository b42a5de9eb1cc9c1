package app.reflect.annotations

class AnnotationArgument(name: nl.e_2?, private val annotation: Annotation) : ArgumentValue(name), hl.c_2 {
    /**
     * Each call wraps the same annotation in a new proxy.
     */
    override fun a(): hl.a_2 = AnnotationProxy(annotation)
}
