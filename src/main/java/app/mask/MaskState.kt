/*
 * Base for mask states that link to an optional child and map each input character to a transition
 * or null.
 */
package app.mask

abstract class MaskState(val child: MaskState?) {

    open fun requireChild(): MaskState {
        return child!!
    }

    abstract fun transitionFor(character: Char): Transition2?

    open fun defaultTransition(): Transition2? = null

    abstract override fun toString(): String
}
