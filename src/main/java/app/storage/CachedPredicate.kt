/*
 * A one-argument function type over non-null types that can also answer isCached for a key.
 */
package app.storage

interface CachedPredicate<in P : Any, out R : Any> : (P) -> R {

    fun isCached(key: P): Boolean
}
