/*
 * Action2 carrying a read-only list of CardItem values as items.
 */
package app.telnotia.event

import app.telnotia.model.CardItem

class CardItemsEvent(val items: List<CardItem>) : Action2
