/*
 * Membership wrapper over a set; the iterable constructor copies into a set, so duplicates
 * collapse.
 */
package app.json

class ValueSet<T>(private val set: Set<T>) {
    constructor(iterable: Iterable<T>) : this(iterable.toSet())

    operator fun contains(value: T): Boolean {
        return set.contains(value)
    }
}
