// Stand-in for Huawei's com.huawei.hms.api.HuaweiApiAvailability (Huawei Mobile Services are
// served only by Huawei's own repository). It answers from the device: HMS Core is there when
// its package is installed.
package com.huawei.hms.api

import android.content.Context
import android.content.pm.PackageManager

class HuaweiApiAvailability private constructor() {

    /**
     * 0 (SUCCESS) when HMS Core is installed, else 1 (SERVICE_MISSING).
     */
    fun isHuaweiMobileServicesAvailable(context: Context): Int = try {
        context.packageManager.getPackageInfo(HMS_CORE_PACKAGE, 0)
        SUCCESS
    } catch (e: PackageManager.NameNotFoundException) {
        SERVICE_MISSING
    }

    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
        private const val HMS_CORE_PACKAGE = "com.huawei.hwid"
        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
