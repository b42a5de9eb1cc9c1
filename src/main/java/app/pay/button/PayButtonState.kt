/*
 * Lists the four contents a pay button can show: nothing personal, a card, an avatar, or both.
 */
package app.pay.button

import android.graphics.drawable.Drawable
import model.CardModel

interface PayButtonState {

    @JvmInline
    value class OnlyCard(val card: CardModel) : PayButtonState

    @JvmInline
    value class OnlyAvatar(val avatar: Drawable) : PayButtonState

    data class Personalized(
        val card: CardModel,
        val avatar: Drawable,
    ) : PayButtonState

    object Empty : PayButtonState
}
