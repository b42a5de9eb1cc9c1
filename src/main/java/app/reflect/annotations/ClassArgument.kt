package app.reflect.annotations

class ClassArgument(name: nl.e_2?, private val klass: Class<*>) : ArgumentValue(name), hl.h_2 {
    /**
     * Each call passes klass to ReflectedType.create again.
     */
    override fun c(): hl.x_2 = ReflectedType.create(klass)
}
