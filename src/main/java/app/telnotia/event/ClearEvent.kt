/*
 * Singleton Action2 with no fields; every reference is the same object.
 */
package app.telnotia.event

object ClearEvent : Action2
