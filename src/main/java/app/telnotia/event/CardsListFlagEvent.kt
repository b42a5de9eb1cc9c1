/*
 * Action2 holding one boolean, fromCardsList, fixed when the event is built.
 */
package app.telnotia.event

class CardsListFlagEvent(val fromCardsList: Boolean) : Action2
