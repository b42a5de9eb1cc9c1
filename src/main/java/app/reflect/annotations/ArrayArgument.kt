/*
 * Array-valued argument. Each getElements call converts every element through the factory with no
 * name.
 */
package app.reflect.annotations

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.Name

class ArrayArgument(name: Name?, private val values: Array<*>) : ArgumentValue(name), JavaArrayAnnotationArgument {
    override fun getElements(): List<ArgumentValue> = values.map { ArgumentValue.Factory.create(it!!, null) }
}
