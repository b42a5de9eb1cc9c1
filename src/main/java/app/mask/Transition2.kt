/*
 * Holds a transition's target state, optional characters and pass flag.
 */
package app.mask

class Transition2(val state: MaskState, val insert: Char?, val isPass: Boolean, val value: Char?)
