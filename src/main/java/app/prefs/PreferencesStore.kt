/*
 * Declares the persisted app state: user, device id, tokens, start flags, cart, notification
 * history, delivery time, payment method and HDE data. clear() wipes all of it;
 * SharedPreferencesStore backs it with JSON in SharedPreferences.
 */
package app.prefs

import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.HDEInitData
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.remoteconfig.models.Notification

interface PreferencesStore {

    var user: User
    /**
     * Read-only here because the implementation creates and saves the value itself on first
     * access.
     */
    val deviceId: String

    var isFirstStart: Boolean

    var accessToken: String?
    var refreshToken: String?

    var isFirstRunning: Boolean
    var isRateAppClick: Boolean

    var cart: Cart?

    var cartRequest: CartRequest?
    var notificationsHistory: Notification.HistoryEntries

    var deliveryAt: DateTime?
    var paymentMethod: PaymentMethod?

    var hdeInitData: HDEInitData?

    fun clear()
}
