/*
 * Stateless singleton Action2; one shared instance and no carried data.
 */
package app.telnotia.event

object LoadingEvent : Action2
