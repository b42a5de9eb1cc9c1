/*
 * A sealed root for the parameter variants, so a when expression over its subclasses can be
 * exhaustive.
 */
package params

sealed class ParamVariant
