package kg

import android.app.Activity
import android.content.Context
import android.os.Build
import sdk.core.CoreComponentHolder

/**
 * The pay SDK's library facade: tells whether the device can run the SDK and keeps the
 * configuration the app initializes it with.
 */
class q_2 private constructor() {

    companion object {
        /**
         * The one instance.
         */
        @JvmField
        val g = q_2()
    }

    /**
     * The configuration given to [b], null until then.
     */
    var config: r_2? = null
        private set

    /**
     * The application context taken at [b].
     */
    var context: Context? = null
        private set

    /**
     * Whether the SDK can run on this device (Android 5.0 and later).
     */
    fun c(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /**
     * Initializes the SDK with [config] for the app of [activity]: builds its core component.
     */
    fun b(activity: Activity, config: r_2) {
        this.context = activity.applicationContext
        this.config = config
        CoreComponentHolder.initialize(activity.applicationContext, config)
    }
}
