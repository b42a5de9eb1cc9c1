package app.telnotia.event

import com.yandex.pay.core.actions.Action

/**
 * The events here are the store's actions.
 */
typealias Action2 = Action
