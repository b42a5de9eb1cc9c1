// Stand-in for Huawei's com.huawei.hms.common.ResolvableApiException (Huawei Mobile Services are
// served only by Huawei's own repository).
package com.huawei.hms.common

import android.app.PendingIntent

class ResolvableApiException(val resolution: PendingIntent, message: String) : Exception(message)
