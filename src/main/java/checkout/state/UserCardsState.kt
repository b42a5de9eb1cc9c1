package checkout.state

import app.telnotia.model.CardItem

/**
 * State for user cards management.
 *
 * @property cards List of user's saved cards
 * @property selected Index of the currently selected card (-1 if none selected)
 * @property loading Whether cards are being loaded
 */
data class UserCardsState(
    val cards: List<CardItem>?,
    val selected: Int,
    val loading: Boolean,
) {
    companion object Factory {
        /**
         * -1 means no card is selected, since valid indexes into cards start at 0.
         */
        fun empty() = UserCardsState(
            cards = null,
            selected = -1,
            loading = false,
        )
    }

    val isLoading: Boolean get() = loading
    val cardsList: List<CardItem>? get() = cards
    val selectedIndex: Int get() = selected
}
