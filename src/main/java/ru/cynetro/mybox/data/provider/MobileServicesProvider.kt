/*
 * Decides once whether the device should use Google or Huawei mobile services by combining two
 * availability checks with the EMUI API level. The final choice and both checks are cached with
 * lazy, so the SDK calls run only on the first access to mobileServicesType.
 */
package ru.cynetro.mybox.data.provider

import android.content.Context

import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

import ru.cynetro.mybox.utils.log

class MobileServicesProvider(
    private val context: Context
) {
    enum class MobileServicesType { GMS, HMS }

    val mobileServicesType: MobileServicesType by lazy {
        when {
            // When both services are present, an EMUI level of 21 or higher picks HMS, while an
            // unreadable level (-1) or a level such as 17 picks GMS. If neither service is
            // available, the choice also falls back to GMS.
            isGmsAvailable && isHmsAvailable -> {
                val apiLevel = hmsApiLevel
                log(TAG, "hmsApiLevel = $apiLevel")
                when {
                    apiLevel >= 21 -> MobileServicesType.HMS
                    else -> MobileServicesType.GMS
                }
            }
            isGmsAvailable -> MobileServicesType.GMS
            isHmsAvailable -> MobileServicesType.HMS
            else -> MobileServicesType.GMS
        }.also { log(TAG, "mobile service type = $it") }
    }

    // EMUI API level read from the system properties, -1 if it can't be read
    private val hmsApiLevel: Int
        get() = runCatching {
            @Suppress("PrivateApi")
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            systemPropertiesClass.getMethod("getInt", String::class.java, Int::class.java)
                .invoke(systemPropertiesClass, "ro.build.hw_emui_api_level", -1) as Int
        }.getOrDefault(-1)

    private val isGmsAvailable: Boolean by lazy {
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // Result codes 0 and 2 from the availability check both count as available; any other code
        // counts as unavailable.
        arrayOf(0, 2)
            .contains(result)
            .also { log(TAG, "gmsAvailable = $it") }
    }

    private val isHmsAvailable: Boolean by lazy {
        val result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
        arrayOf(0, 2)
            .contains(result)
            .also { log(TAG, "hmsAvailable = $it") }
    }

    companion object {
        private const val TAG = "MobileServicesProvider"
    }

}
