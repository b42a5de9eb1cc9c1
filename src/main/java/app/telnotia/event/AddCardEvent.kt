/*
 * Singleton Action2 carrying no data; all references share one instance.
 */
package app.telnotia.event

object AddCardEvent : Action2
