/*
 * Turns a Model into item states, one per card followed by the add-card item, and hands them with
 * the item presenter to the view.
 */
package com.yandex.pay.core.ui.views.presenters

import app.telnotia.model.CardItem
import views.CardsListContract

/**
 * Fills the card list: the user's cards, the selected one marked, then the item that adds a new
 * card.
 */
internal class CardsListPresenter(private val itemPresenter: CardItemPresenter) {

    class Model(
        val shownCards: List<CardItem>,
        val selectedIndex: Int,
        val onItemSelected: (Int) -> Unit,
        val onAddNewCardSelected: () -> Unit,
        val addCardTitle: String = "",
    )

    fun bind(model: Model, view: CardsListContract) {
        /**
         * Each click lambda captures its own index, so tapping the third card calls
         * onItemSelected(2). A selectedIndex outside the list marks no card.
         */
        val cards = model.shownCards.mapIndexed { index, card ->
            CardItemPresenter.CardItemState.CardSelectionState(
                card = card,
                marked = index == model.selectedIndex,
                onClick = { model.onItemSelected(index) },
            )
        }
        val addCard = CardItemPresenter.CardItemState.AddCardState(model.addCardTitle, model.onAddNewCardSelected)
        /**
         * The add-card item is always appended last, so an empty card list still shows one item.
         */
        view.show(cards + addCard, itemPresenter)
    }
}
