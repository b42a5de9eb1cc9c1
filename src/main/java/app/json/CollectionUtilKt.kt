/*
 * Order-keeping filter, separator join and left fold helpers for collections.
 */
package app.json

fun <T> Iterable<T>.filterList(predicate: (T) -> Boolean): List<T> {
    val result = mutableListOf<T>()
    for (element in this) {
        if (predicate(element)) {
            result.add(element)
        }
    }
    return result
}

fun List<String>.join(separator: String): String {
    return joinToString(separator)
}

/**
 * The accumulator comes first in f; for [1, 2, 3] with a summing f and seed 0 the result is 6, and
 * an empty list returns seed unchanged.
 */
fun <T, R> List<T>.fold(f: (R, T) -> R, seed: R): R {
    var result = seed
    for (item in this) {
        result = f(result, item)
    }
    return result
}
