/*
 * Action2 carrying a single CardID from the pay SDK's core data.
 */
package app.telnotia.event

import com.yandex.pay.core.data.CardID

class CardIdEvent(val cardId: CardID) : Action2
