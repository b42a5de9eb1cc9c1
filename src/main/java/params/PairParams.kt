/*
 * A ParamVariant holding an optional float pair and an optional int pair, writable only inside
 * this class.
 */
package params

class PairParams protected constructor() : ParamVariant() {
    var floatPair: Pair<Float, Float>? = null
        private set
    var intPair: Pair<Int, Int>? = null
        private set
}
