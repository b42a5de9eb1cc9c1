/*
 * Forwards the app's analytics calls to Firebase Analytics and logs each one under the
 * "FirebaseAnalytics" tag before passing it on. setUserProfile writes install-date, geolocation
 * and analytics_on properties. onUserChanged rewrites every user-dependent property on each call,
 * clearing the ones that don't apply. sendEvent passes events and their bundle through unchanged,
 * and initSdk or initSdkDisabled only switch Firebase collection on or off.
 */
package ru.cynetro.mybox.domain.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dates.installDate
import java.util.Calendar
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.utils.log

object FirebaseAnalyticsTracker : BaseAnalytics() {
    override val tag = "FirebaseAnalytics"

    /**
     * Every property write goes through here so it is logged first; a null value removes the
     * property in Firebase rather than storing text.
     */
    private fun setUserProperty(property: String, value: String?) {
        log(tag, "Set property: $property = $value")
        Firebase.analytics.setUserProperty(property, value)
    }

    override fun setUserProfile(context: Context, user: User, geolocationEnabled: Boolean) {
        log(tag, "initProperties")
        // The install date is split into three strings; an install on 1 February, for example,
        // gives users_install_day "32".
        val installDate = context.installDate
        setUserProperty("users_install_day", installDate.get(Calendar.DAY_OF_YEAR).toString())
        setUserProperty("users_install_week", installDate.get(Calendar.WEEK_OF_YEAR).toString())
        setUserProperty("users_install_year", installDate.get(Calendar.YEAR).toString())
        setUserProperty("geolocation_enabled", geolocationEnabled.toString())
        // Whenever the profile is set, analytics_on is written as "true".
        setUserProperty("analytics_on", true.toString())
    }

    override fun sendEvent(event: String, bundle: Bundle?) {
        log(tag, "event = $event, bundle = $bundle")
        Firebase.analytics.logEvent(event, bundle)
    }

    override fun onUserChanged(user: User) {
        log(tag, "updateProperties")

        // Guests clear both the Firebase user ID and customer_user_id, so a previous signed-in
        // user's identity is not left attached.
        if (user.isGuestUser) {
            log(tag, "setUserId = null")
            Firebase.analytics.setUserId(null)
            setUserProperty("customer_user_id", null)
        } else {
            // The Firebase user ID is the phone number, while customer_user_id carries the user's
            // id.
            log(tag, "setUserId = ${user.phone}")
            Firebase.analytics.setUserId(user.phone)
            setUserProperty("customer_user_id", user.id)
        }

        setUserProperty("city_id", user.city?.id)

        // Delivery sets only delivery_zone and pickup sets only point_id, and the other is
        // cleared. Any other type clears both, so switching mode never leaves a stale value
        // behind.
        when (user.deliveryType) {
            DeliveryType.DELIVERY -> {
                setUserProperty("delivery_zone", user.deliveryAddress?.deliveryZone?.id)
                setUserProperty("point_id", null)
            }
            DeliveryType.PICKUP -> {
                setUserProperty("delivery_zone", null)
                setUserProperty("point_id", user.pickupPoint?.id)
            }
            else -> {
                setUserProperty("delivery_zone", null)
                setUserProperty("point_id", null)
            }
        }

        // For guests these three properties are cleared. For signed-in users, a null settings or
        // bonuses value also clears its property.
        if (user.isGuestUser) {
            setUserProperty("notifications_allowed", null)
            setUserProperty("loyalty_program", null)
            setUserProperty("mybakses", null)
        } else {
            setUserProperty("notifications_allowed", user.settings?.special?.toString())
            setUserProperty("loyalty_program", user.isRegisteredInLoyaltyProgram.toString())
            setUserProperty("mybakses", user.bonuses?.toString())
        }

        // This is "true" only with exactly two gateways; one or three gateways give "false".
        setUserProperty("two_payment_gateways", (user.paymentGateways().size == 2).toString())
    }

    override fun onCityChanged(city: City) {
        setUserProperty("city", city.title)
    }

    override fun initSdkDisabled(application: Application) {
        Firebase.analytics.setAnalyticsCollectionEnabled(false)
    }

    override fun initSdk(application: Application) {
        Firebase.analytics.setAnalyticsCollectionEnabled(true)
    }
}
