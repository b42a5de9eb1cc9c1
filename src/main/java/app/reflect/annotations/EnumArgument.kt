package app.reflect.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

class EnumArgument(name: Name?, private val value: Enum<*>) : ArgumentValue(name), JavaEnumValueAnnotationArgument {
    /**
     * An entry with a body has its own subclass, so the enum class is then the enclosing one.
     */
    override fun getEnumClassId(): ClassId? {
        val clazz = value.javaClass
        val enumClass = if (clazz.isEnum) clazz else clazz.enclosingClass
        return ReflectClassUtilKt.getClassId(enumClass)
    }

    override fun getEntryName(): Name? = Name.identifier(value.name)
}
