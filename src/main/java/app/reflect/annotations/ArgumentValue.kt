/*
 * Base of the annotation argument wrappers, holding the optional argument name.
 */
package app.reflect.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.Name

sealed class ArgumentValue(private val name: Name?) : JavaAnnotationArgument {
    override fun getName(): Name? = name


    companion object Factory {
        fun create(value: Any, name: Name?): ArgumentValue = when {
            // The enum test comes first so that entries with their own bodies still count as
            // enums. Annotations, arrays and classes follow, and anything else, such as a String
            // or a boxed Int, becomes a literal.
            ReflectClassUtilKt.isEnumClassOrSpecializedEnumEntryClass(value.javaClass) -> EnumArgument(name, value as Enum<*>)
            value is Annotation -> AnnotationArgument(name, value)
            value is Array<*> -> ArrayArgument(name, value)
            value is Class<*> -> ClassArgument(name, value)
            else -> LiteralArgument(name, value)
        }
    }
}
