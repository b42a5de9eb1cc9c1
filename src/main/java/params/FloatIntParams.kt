/*
 * A ParamVariant holding an optional float and an optional int, writable only inside this class.
 */
package params

class FloatIntParams protected constructor() : ParamVariant() {
    var floatValue: Float? = null
        private set
    var intValue: Int? = null
        private set
}
