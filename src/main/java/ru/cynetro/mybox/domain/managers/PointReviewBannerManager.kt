/*
 * Decides whether the point-review banner appears on the main and order screens, and records
 * clicks on it. Clicked order IDs and the main-screen show counter persist together as one JSON
 * object in shared preferences, always updated by loading, copying and saving. The dismissal and
 * counted flags live only in memory, so they reset with each new manager. Each getter that returns
 * a link also reports a banner view to analytics.
 */
package ru.cynetro.mybox.domain.managers

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.cynetro.mybox.remoteconfig.models.PointReviewLinkMain
import ru.cynetro.mybox.utils.log

class PointReviewBannerManager(
    context: Context,
    private val gson: Gson,
) {
    private val preferences = context.getSharedPreferences("point_review_prefs", Context.MODE_PRIVATE)

    /**
     * A dismissal hides the main-screen banner only for this instance; nothing is persisted.
     */
    private var dismissedOnMainScreen = false

    // The main-screen show counter is increased at most once per manager instance
    private var counted = false

    /**
     * With no stored value Gson returns null for the null string, so the default with a zero
     * counter and no clicks is used.
     */
    private fun loadSettings(): BannerLocalSettings =
        gson.fromJson(preferences.getString(PREF_KEY_LOCAL_SETTINGS, null), BannerLocalSettings::class.java)
            ?: BannerLocalSettings(0, listOf())

    private fun saveSettings(settings: BannerLocalSettings) {
        val json = gson.toJson(settings)
        preferences.edit {
            putString(PREF_KEY_LOCAL_SETTINGS, json)
        }
    }

    fun onMainScreenBannerClicked(order: Order) {
        log(TAG, "bannerClickOnMainScreen: ${order.id}")

        // Clicks from both screens go into one shared list, so clicking on either screen hides
        // that order's banner on both. Repeated clicks append duplicates, which contains checks
        // tolerate.
        saveSettings(loadSettings().let {
            it.copy(clickIds = it.clickIds + order.id)
        })

        // This reloads from preferences, so the log shows what was actually stored.
        log(TAG, "localSettings: ${loadSettings()}")

        BaseAnalytics.forEachEnabled { it.logYandexMapsBannerClick(ANALYTICS_SCREEN_MAIN) }
    }

    fun onOrderScreenBannerClicked(order: Order) {
        log(TAG, "bannerClickOnOrderScreen: ${order.id}")

        saveSettings(loadSettings().let {
            it.copy(clickIds = it.clickIds + order.id)
        })

        log(TAG, "localSettings: ${loadSettings()}")

        BaseAnalytics.forEachEnabled { it.logYandexMapsBannerClick(ANALYTICS_SCREEN_ORDER) }
    }

    fun onMainScreenBannerDismissed() {
        log(TAG, "bannerDismissOnMainScreen")

        dismissedOnMainScreen = true
    }

    fun getReviewLinkOnMainScreen(order: Order): String? {
        log(TAG, "getReviewLinkOnMainScreen: ${order.id}")

        // Checks return null at the first failure, and the interval counter is never reached if
        // the link is missing, already clicked or turned off remotely.
        if (dismissedOnMainScreen) {
            log(TAG, "Review link on main dismissed")
            return null
        }

        val reviewLink = order.pointReviewLinkForBanner()
        if (reviewLink.isNullOrEmpty()) {
            log(TAG, "Review link is null or empty")
            return null
        }

        val localSettings = loadSettings()
        if (localSettings.clickIds.contains(order.id)) {
            log(TAG, "Review link has been clicked")
            return null
        }

        val remoteConfig = AppRemoteConfig.pointReviewLinkMain.value
        if (!remoteConfig.visible) {
            log(TAG, "Review link has invisible flag")
            return null
        }

        // Both condition and interval are computed before either is checked, so the interval
        // branch can increment the stored counter even when condition is false.
        val condition =
            when (remoteConfig.condition) {
                PointReviewLinkMain.Condition.ALWAYS -> true
                // Only an explicit true rating passes; false or null hides the banner.
                PointReviewLinkMain.Condition.IF_LIKED -> order.rateValueOrNull() == true
                null -> false
            }
        val interval =
            when (remoteConfig.interval) {
                PointReviewLinkMain.Interval.ALWAYS -> true
                // Example: with a counter of 0, the first call saves 1, sets counted and shows the
                // banner. Later calls on this instance keep showing it without saving again, but a
                // new instance sees 1, which is not below 1, and hides it. FIVE_RUNS works the
                // same way with a limit of 5.
                PointReviewLinkMain.Interval.ONE_RUN -> {
                    if (counted || localSettings.mainCounter < 1) {
                        if (!counted) {
                            saveSettings(localSettings.copy(mainCounter = localSettings.mainCounter + 1))
                            counted = true
                        }
                        true
                    } else false
                }
                PointReviewLinkMain.Interval.FIVE_RUNS -> {
                    if (counted || localSettings.mainCounter < 5) {
                        if (!counted) {
                            saveSettings(localSettings.copy(mainCounter = localSettings.mainCounter + 1))
                            counted = true
                        }
                        true
                    } else false
                }
                null -> false
            }

        if (!condition || !interval) {
            log(TAG, "Review link has invalid conditions")
            return null
        }

        // A view is reported on every call that returns a link, not once per instance.
        BaseAnalytics.forEachEnabled { it.viewYandexMapsBanner(ANALYTICS_SCREEN_MAIN) }

        log(TAG, "reviewLink: $reviewLink")
        return reviewLink
    }

    /**
     * Dismissal, the rating condition and the interval don't apply here; only the link, click and
     * remote visibility checks do.
     */
    fun getReviewLinkOnOrderScreen(order: Order): String? {
        log(TAG, "getReviewLinkOnOrderScreen: ${order.id}")

        val reviewLink = order.pointReviewLinkForBanner()
        if (reviewLink.isNullOrEmpty()) {
            log(TAG, "Review link is null or empty")
            return null
        }

        val localSettings = loadSettings()
        if (localSettings.clickIds.contains(order.id)) {
            log(TAG, "Review link has been clicked")
            return null
        }

        val remoteConfig = AppRemoteConfig.pointReviewLinkOrder.value
        if (!remoteConfig.isVisible) {
            log(TAG, "Review link has invisible flag")
            return null
        }

        BaseAnalytics.forEachEnabled { it.viewYandexMapsBanner(ANALYTICS_SCREEN_ORDER) }

        log(TAG, "reviewLink: $reviewLink")
        return reviewLink
    }

    companion object {
        private const val TAG = "BannerManager"

        private const val PREF_KEY_LOCAL_SETTINGS = "local_settings"

        private const val ANALYTICS_SCREEN_MAIN = "main_screen"
        private const val ANALYTICS_SCREEN_ORDER = "order_screen"
    }

    /**
     * Gson maps these property names to JSON keys, so renaming one stops previously stored values
     * from being read into it.
     */
    data class BannerLocalSettings(
        val mainCounter: Int,
        val clickIds: List<String>,
    )
}
