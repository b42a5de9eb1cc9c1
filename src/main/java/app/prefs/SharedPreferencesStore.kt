/*
 * Implements PreferencesStore on a private SharedPreferences file, storing objects as Gson JSON.
 * user, cart and cartRequest are read once at construction into backing fields. Their setters
 * write both the file and the field, so reads never touch the file. Every other property reads or
 * writes the file on each access. Setting user can also change the process-wide default TimeZone.
 * clear resets the cached fields through their setters before wiping the file.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.HDEInitData
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.remoteconfig.models.Notification

class SharedPreferencesStore(
    private val context: Context,
    private val gson: Gson
) : PreferencesStore {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * With no stored JSON, fromJson gets null and returns null, giving a guest user. The
     * initializer bypasses the setter, so the time zone is not adjusted at startup.
     */
    override var user: User = gson.fromJson(prefs.getString(KEY_USER, null), User::class.java) ?: User.createGuestUser()
        set(value) {
            // Align the default time zone with the time zone of the user's city
            val defaultTimeZone = TimeZone.getDefault()
            // rawOffset ignores DST and is truncated to whole hours: a +5:30 zone gives 19800000
            // ms, which becomes 5. A city timezone of 3 against a default of 0 sets "GMT+3"; a
            // value of -4 sets "GMT-4".
            val defaultTimeZoneOffsetHours = TimeUnit.MILLISECONDS.toHours(defaultTimeZone.rawOffset.toLong())
            value.city?.timezone?.run {
                if (toLong() != defaultTimeZoneOffsetHours) {
                    TimeZone.setDefault(
                        TimeZone.getTimeZone("GMT${if (toLong() >= 0) "+" else "-"}${abs(toLong())}")
                    )
                }
            }
            // The JSON is written before the field changes, so the file and the cache hold the
            // same user.
            prefs.edit { putString(KEY_USER, gson.toJson(value)) }
            field = value
        }

    /**
     * Generated and saved on first read and stable after that, until clear removes it and the next
     * read creates a new one.
     */
    override val deviceId: String get() = prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
        prefs.edit { putString(KEY_DEVICE_ID, it) }
    }

    override var isFirstStart: Boolean
        get() = prefs.getBoolean(KEY_FIRST_START, true)
        set(value) = prefs.edit { putBoolean(KEY_FIRST_START, value) }

    override var accessToken: String?
        get() = prefs.getString(KEY_AUTH_TOKEN, null)
        set(value) = prefs.edit { putString(KEY_AUTH_TOKEN, value) }
    override var refreshToken: String?
        get() = prefs.getString(KEY_REFRESH_TOKEN, null)
        set(value) = prefs.edit { putString(KEY_REFRESH_TOKEN, value) }

    /**
     * Once isFirstStart is false this reports false, whatever KEY_FIRST_RUNNING holds.
     */
    override var isFirstRunning: Boolean
        get() = if (isFirstStart) prefs.getBoolean(KEY_FIRST_RUNNING, true) else false
        set(value) = prefs.edit { putBoolean(KEY_FIRST_RUNNING, value) }

    override var isRateAppClick: Boolean
        get() = prefs.getBoolean(KEY_RATE_APP_CLICK, false)
        set(value) = prefs.edit { putBoolean(KEY_RATE_APP_CLICK, value) }

    override var cart: Cart? = gson.fromJson(prefs.getString(KEY_CART, null), Cart::class.java)
        set(value) {
            // Gson writes a null cart as the text "null", which fromJson turns back into null on
            // the next launch; the same applies to the other nullable JSON properties.
            prefs.edit { putString(KEY_CART, gson.toJson(value)) }
            field = value
        }

    override var cartRequest: CartRequest? = gson.fromJson(prefs.getString(KEY_CART_REQUEST, null), CartRequest::class.java)
        set(value) {
            prefs.edit { putString(KEY_CART_REQUEST, gson.toJson(value)) }
            field = value
        }

    override var notificationsHistory: Notification.HistoryEntries
        get() {
            val json = prefs.getString(KEY_NOTIFICATIONS_HISTORY, null)
            // A missing key yields an empty HistoryEntries rather than null.
            return if (json == null) {
                Notification.HistoryEntries()
            } else {
                gson.fromJson(json, Notification.HistoryEntries::class.java)
            }
        }
        set(values) = prefs.edit { putString(KEY_NOTIFICATIONS_HISTORY, gson.toJson(values)) }

    override var deliveryAt: DateTime?
        get() = prefs.getString(KEY_DELIVERY_AT, null)?.let { gson.fromJson(it, DateTime::class.java) }
        set(date) = prefs.edit { putString(KEY_DELIVERY_AT, gson.toJson(date)) }

    override var paymentMethod: PaymentMethod?
        get() = prefs.getString(KEY_PAYMENT_METHOD_DEFAULT, null)?.let { gson.fromJson(it, PaymentMethod::class.java) }
        set(method) = prefs.edit { putString(KEY_PAYMENT_METHOD_DEFAULT, gson.toJson(method)) }

    override var hdeInitData: HDEInitData?
        get() = prefs.getString(KEY_HDE_INIT_DATA, null)?.let { gson.fromJson(it, HDEInitData::class.java) }
        set(data) = prefs.edit { putString(KEY_HDE_INIT_DATA, gson.toJson(data)) }

    /**
     * Removes every key, including deviceId and tokens. The in-memory user is reset to a guest
     * user, and cart and cartRequest to null.
     */
    override fun clear() {
        // These setter writes, including any time zone change from user, happen first and are then
        // erased by clear below. The file ends empty while the cached fields keep the reset
        // values.
        user = User.createGuestUser()
        cart = null
        cartRequest = null
        prefs.edit { clear() }
    }

    companion object {
        /**
         * Renaming this or any key below makes data already stored under the old name unreadable.
         */
        private const val PREFERENCES_NAME = "mybox_prefs"

        private const val KEY_USER = "user"
        private const val KEY_DEVICE_ID = "device_id"

        private const val KEY_CART = "cart"
        private const val KEY_CART_REQUEST = "cart_request"

        private const val KEY_FIRST_START = "first_start"
        private const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_FIRST_RUNNING = "first_running"
        private const val KEY_RATE_APP_CLICK = "rate_app_click"
        private const val KEY_NOTIFICATIONS_HISTORY = "notifications_history"

        private const val KEY_DELIVERY_AT = "delivery_at"
        private const val KEY_PAYMENT_METHOD_DEFAULT = "payment_method_default"

        private const val KEY_HDE_INIT_DATA = "hde_init_data"
    }
}
