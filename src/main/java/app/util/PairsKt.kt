package app.util

/**
 * Builds the same Pair as the constructor or `to`.
 */
internal fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)
