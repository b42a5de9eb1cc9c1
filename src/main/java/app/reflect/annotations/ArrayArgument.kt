package app.reflect.annotations

class ArrayArgument(name: nl.e_2?, private val values: Array<*>) : ArgumentValue(name), hl.e_2 {
    /**
     * Elements have no name, and a null element throws NullPointerException.
     */
    override fun e(): List<ArgumentValue> = values.map { ArgumentValue.Factory.create(it!!, null) }
}
