package app.util

/**
 * Builds the same Pair as the constructor or `to`.
 */
internal fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)

/**
 * The same Pair, written infix (`"website" pairOf id`), like `to`.
 */
@JvmName("pairOfInfix")
internal infix fun <A, B> A.pairOf(second: B): Pair<A, B> = Pair(this, second)
