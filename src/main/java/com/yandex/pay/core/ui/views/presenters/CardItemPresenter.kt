/*
 * Fills a card list row view from one of three states: a loading placeholder, a saved card, or an
 * add-card entry. A saved card's title is a localized string filled with the formatted network
 * name. Its subtitle comes from the card's last digits, and its image from the card network and
 * the current theme. All three go through one formatter built for list items. The accessory type
 * passed to the constructor appears only on cards flagged as marked. Each bind method assigns the
 * view's properties and then calls applyUpdate.
 */
package com.yandex.pay.core.ui.views.presenters

import android.content.res.Resources

import com.yandex.pay.core.ui.views.interfaces.ICardItemView
import com.yandex.pay.core.utils.CardDetailsFormatter

import res.Drawables
import res.Strings

import app.telnotia.model.CardItem

import util.ResourceUtils

internal class CardItemPresenter(
    private val resources: Resources,
    markType: ICardItemView.AccessoryType,
) {

    /**
     * This value is fixed for the presenter's lifetime, so every marked row shows the same
     * accessory.
     */
    private val accessoryType: ICardItemView.AccessoryType = markType
    /**
     * This one formatter instance, configured for the card-list-item context, produces the network
     * name, the last-digits subtitle and the network image.
     */
    private val formatter = CardDetailsFormatter(CardDetailsFormatter.Context.CARD_LIST_ITEM)

    fun present(
        data: CardItemState,
        view: ICardItemView,
    ) = when (data) {
        is CardItemState.LoadingState -> bindLoading(view)
        is CardItemState.CardSelectionState -> bindCard(data, view)
        is CardItemState.AddCardState -> bindAddCard(data, view)
    }

    /**
     * Only loading and onClick are set here, so the title, subtitle, image and accessory keep
     * whatever an earlier bind left on the view.
     */
    private fun bindLoading(view: ICardItemView) {
        if (view !is ICardItemView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.apply {
            loading = true
            onClick = {}
            applyUpdate()
        }
    }

    private fun bindCard(data: CardItemState.CardSelectionState, view: ICardItemView) {
        val card = data.card
        if (view !is ICardItemView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.run {
            loading = false
            title = formatCardTitle(card)
            subtitle = formatter.formatLastDigits(resources, card.lastDigits)
            // The qualified this is needed because, inside run, the bare name refers to the view's
            // own accessoryType. For example, marked = false gives None whatever was passed to the
            // constructor.
            accessoryType = if (data.marked) this@CardItemPresenter.accessoryType else ICardItemView.AccessoryType.None
            image = formatter.networkImage(card.cardNetwork, ResourceUtils.themeOf(resources))
            // The callback is wrapped so that it receives the bound card, because the view's
            // handler takes no argument.
            onClick = { data.onClick(card) }
            applyUpdate()
        }
    }

    private fun bindAddCard(data: CardItemState.AddCardState, view: ICardItemView) {
        if (view !is ICardItemView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.run {
            loading = false
            title = data.title
            // The subtitle is set to an empty string so that last-digits text from a previously
            // bound card does not stay on the view.
            subtitle = ""
            accessoryType = ICardItemView.AccessoryType.None
            image = Drawables.addCard
            onClick = data.onClick
            applyUpdate()
        }
    }

    /**
     * The card title string resource is formatted with one argument, the network name produced by
     * the formatter.
     */
    private fun formatCardTitle(
        card: CardItem,
    ): String = resources.getString(
        Strings.cardTitle,
        formatter.formatNetworkName(resources, card.cardNetwork)
    )

    /**
     * LoadingState is a single object because it holds no data. The other two states carry a card
     * or a title together with a click callback.
     */
    internal sealed interface CardItemState {
        object LoadingState : CardItemState
        class CardSelectionState(
            val card: CardItem,
            val marked: Boolean,
            val onClick: (CardItem) -> Unit,
        ) : CardItemState
        class AddCardState(
            val title: String,
            val onClick: () -> Unit,
        ) : CardItemState
    }
}
