/*
 * Singleton Action2 with no properties; its type is its whole meaning.
 */
package app.telnotia.event

object DismissEvent : Action2
