/*
 * Stateless singleton Action2 that carries no payload beyond its type.
 */
package app.telnotia.event

object CloseEvent : Action2
