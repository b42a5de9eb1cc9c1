/*
 * Process-wide wrapper over Firebase Remote Config. It sets the fetch options and in-app defaults
 * once, runs fetch-and-activate as an RxJava Single, and exposes each key as a RemoteValue. Every
 * public property reads the currently active value on each access, parsing JSON keys with one
 * shared Gson instance. So results change once updateConfig activates new values. Until then,
 * reads fall back to the defaults from R.xml.remote_config_defaults, once those have been applied.
 */
package ru.cynetro.mybox.remoteconfig

import app.settings.MenuFilter
import app.settings.MenuSorting
import app.settings.PhoneConfig
import app.settings.RecommendationsConfig
import app.settings.VisibilityConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Single
import io.reactivex.SingleEmitter
import values.RemoteValue
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.remoteconfig.models.MediaLink
import ru.cynetro.mybox.remoteconfig.models.Notification
import ru.cynetro.mybox.remoteconfig.models.PointReviewLinkMain
import ru.cynetro.mybox.utils.log
import ru.mybox.app.R

object AppRemoteConfig {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private val gson: Gson = GsonBuilder().create()

    /**
     * Bridges the Firebase Task to the Rx emitter: the Task's Boolean result becomes the Single's
     * value, and any failure becomes its error.
     */
    private fun fetchAndActivate(emitter: SingleEmitter<Boolean>) {
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { isSuccessful -> emitter.onSuccess(isSuccessful) }
            .addOnFailureListener { exception -> emitter.onError(exception) }
    }

    /**
     * Runs once, on first access to the object; the 60 second limit applies to each fetch made
     * through updateConfig.
     */
    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(60)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * The Single is cold: no fetch starts until subscription, and each subscriber triggers its own
     * fetch-and-activate. The value is true when this call activated newly fetched values and
     * false otherwise. Errors are logged and still reach the subscriber.
     */
    fun updateConfig(): Single<Boolean> {
        log("AppRemoteConfig", "Remote config update in process...")
        return Single.create<Boolean> { emitter -> fetchAndActivate(emitter) }
            .doOnSuccess { isUpdated ->
                if (isUpdated) {
                    log("AppRemoteConfig", "Remote config updated")
                } else {
                    log("AppRemoteConfig", "Remote config not updated")
                }
            }
            .doOnError { exception ->
                log("AppRemoteConfig", "Remote config fetched with error: $exception")
            }
    }

    /**
     * JSON arrays are parsed into Array types and turned into a List; a parse failure in this
     * getter throws to the caller.
     */
    val mediaLinks: RemoteValue<List<MediaLink>>
        get() = RemoteValue(
            gson.fromJson(
                remoteConfig.getString("mediaLinks"),
                Array<MediaLink>::class.java
            ).toList()
        )

    val notifications: RemoteValue<List<Notification>>
        get() = RemoteValue(
            gson.fromJson(
                remoteConfig.getString("notifications"),
                Array<Notification>::class.java
            ).toList()
        )

    /**
     * Boolean keys are read directly; Firebase returns false for a key that has neither a fetched
     * nor a default value.
     */
    val receiptCheckoutSwitcherAlwaysOn: RemoteValue<Boolean>
        get() = RemoteValue(
            remoteConfig.getBoolean("receiptCheckoutSwitcherAlwaysOn")
        )

    val deliveryAtAvailable: RemoteValue<Boolean>
        get() = RemoteValue(
            remoteConfig.getBoolean("deliveryAtAvailable")
        )

    val pickupAtAvailable: RemoteValue<Boolean>
        get() = RemoteValue(
            remoteConfig.getBoolean("pickupAtAvailable")
        )

    val supportPhone: RemoteValue<PhoneConfig>
        get() = RemoteValue(
            gson.fromJson(remoteConfig.getString("supportPhone"), PhoneConfig::class.java)
        )

    val availablePaymentTypes: RemoteValue<List<PaymentType>>
        get() = RemoteValue(
            gson.fromJson(
                remoteConfig.getString("availablePaymentTypes"),
                Array<PaymentType>::class.java
            ).toList()
        )

    /**
     * Unlike the other JSON keys, any exception while reading or parsing is logged and replaced by
     * an empty list, so sorting degrades to no options instead of failing.
     */
    val menuSorting: RemoteValue<List<MenuSorting>>
        get() {
            return try {
                RemoteValue(
                    gson.fromJson(
                        remoteConfig.getString("menuSorting"),
                        Array<MenuSorting>::class.java
                    ).toList()
                )
            } catch (e: Exception) {
                log(e)
                RemoteValue(emptyList())
            }
        }

    /**
     * Same fallback as menuSorting: on any exception the error is logged and an empty filter list
     * is returned.
     */
    val menuFilters: RemoteValue<List<MenuFilter>>
        get() {
            return try {
                RemoteValue(
                    gson.fromJson(
                        remoteConfig.getString("menuFilters"),
                        Array<MenuFilter>::class.java
                    ).toList()
                )
            } catch (e: Exception) {
                log(e)
                RemoteValue(emptyList())
            }
        }

    /**
     * Single-object JSON keys map straight to a config class; malformed JSON throws to the caller.
     */
    val recommendations: RemoteValue<RecommendationsConfig>
        get() = RemoteValue(
            gson.fromJson(
                remoteConfig.getString("recommendations"),
                RecommendationsConfig::class.java
            )
        )

    val pointReviewLinkMain: RemoteValue<PointReviewLinkMain>
        get() = RemoteValue(
            gson.fromJson(
                remoteConfig.getString("pointReviewLinkMain"),
                PointReviewLinkMain::class.java
            )
        )

    val pointReviewLinkOrder: RemoteValue<VisibilityConfig>
        get() = RemoteValue(
            gson.fromJson(
                remoteConfig.getString("pointReviewLinkOrder"),
                VisibilityConfig::class.java
            )
        )

    val payselection: RemoteValue<Boolean>
        get() = RemoteValue(
            remoteConfig.getBoolean("payselection")
        )

    val authByPushEnabled: RemoteValue<Boolean>
        get() = RemoteValue(
            remoteConfig.getBoolean("authByPushEnabled")
        )

    val menuFiltersButtonEnabled: RemoteValue<Boolean>
        get() = RemoteValue(
            remoteConfig.getBoolean("menuFiltersButtonEnabled")
        )

    val cartAmountNewStyleEnabled: RemoteValue<Boolean>
        get() = RemoteValue(
            remoteConfig.getBoolean("cartAmountNewStyleEnabled")
        )
}
