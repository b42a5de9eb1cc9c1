/*
 * A stateless singleton ParamVariant with no fields of its own.
 */
package params

object NoneVariant : ParamVariant()
