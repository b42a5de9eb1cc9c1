/*
 * Action2 carrying a CardItem list plus a selected Int value.
 */
package app.telnotia.event

import app.telnotia.model.CardItem

class CardItemsSelectedEvent(val items: List<CardItem>, val selected: Int) : Action2
