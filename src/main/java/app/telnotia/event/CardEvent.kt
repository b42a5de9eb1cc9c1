/*
 * Action2 that wraps one CardItem, held in the read-only card property.
 */
package app.telnotia.event

import app.telnotia.model.CardItem

class CardEvent(val card: CardItem) : Action2
