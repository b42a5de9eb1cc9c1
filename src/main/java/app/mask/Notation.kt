/*
 * Pairs a notation character with a character-set string and an optionality flag.
 */
package app.mask

data class Notation internal constructor(val character: Char, val characterSet: String, val isOptional: Boolean)
