/*
 * Singleton Action2 with no properties; all uses share one instance.
 */
package app.telnotia.event

object SubmitEvent : Action2
