package views

import com.yandex.pay.core.ui.views.presenters.CardItemPresenter

/**
 * The card list the presenter fills: one item per state, each bound by [CardItemPresenter].
 */
internal interface CardsListContract {
    fun show(items: List<CardItemPresenter.CardItemState>, presenter: CardItemPresenter)
}
