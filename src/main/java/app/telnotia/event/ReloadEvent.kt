/*
 * Data-free singleton Action2; only one instance ever exists.
 */
package app.telnotia.event

object ReloadEvent : Action2
