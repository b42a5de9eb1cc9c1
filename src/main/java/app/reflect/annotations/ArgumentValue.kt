package app.reflect.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

sealed class ArgumentValue(override val name: nl.e_2?) : hl.b_2 {

    companion object Factory {
        /**
         * The enum check comes first; any value that is not an enum, annotation, array or class
         * becomes a literal.
         */
        fun create(value: Any, name: nl.e_2?): ArgumentValue = when {
            ReflectClassUtilKt.g(value.javaClass) -> EnumArgument(name, value as Enum<*>)
            value is Annotation -> AnnotationArgument(name, value)
            value is Array<*> -> ArrayArgument(name, value)
            value is Class<*> -> ClassArgument(name, value)
            else -> LiteralArgument(name, value)
        }
    }
}
