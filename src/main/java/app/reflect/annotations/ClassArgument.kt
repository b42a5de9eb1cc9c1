/*
 * Class-valued annotation argument, exposed as a JavaType built by ReflectJavaType.Factory from
 * the stored class.
 */
package app.reflect.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType.Factory as TypeFactory
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassObjectAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType
import kotlin.reflect.jvm.internal.impl.name.Name

class ClassArgument(name: Name?, private val klass: Class<*>) : ArgumentValue(name), JavaClassObjectAnnotationArgument {
    /**
     * Each call passes klass to ReflectJavaType.Factory.create again.
     */
    override fun getReferencedType(): JavaType = TypeFactory.create(klass)
}
