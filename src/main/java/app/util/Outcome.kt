/*
 * Declares a member-less marker interface, covariant in its result type R.
 */
package app.util

internal interface Outcome<out R>
