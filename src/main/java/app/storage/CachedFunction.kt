/*
 * A one-argument function type over non-null P and R, adding no members.
 */
package app.storage

interface CachedFunction<in P : Any, out R : Any> : (P) -> R
