// Stand-in for Huawei Push Kit's message service (served only by Huawei's repository): without HMS
// on the device no message or token arrives, so its callbacks are only called by whoever holds one.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class HmsMessageService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
