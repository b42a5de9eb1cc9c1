/*
 * Wraps a plain annotation argument value with its optional name, and getValue returns it
 * unchanged.
 */
package app.reflect.annotations

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaLiteralAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.Name

class LiteralArgument(name: Name?, private val value: Any) : ArgumentValue(name), JavaLiteralAnnotationArgument {
    override fun getValue(): Any = value
}
