/*
 * Context helpers that hand work to other apps or system services: dialing, opening links and
 * files, copying text, and reading install and process details. Dialing and file opening always go
 * through a chooser, and links do so by default. isAppProcessCurrent compares the package name
 * with the name of the running process that has this pid.
 */
package app.ui.extensions

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import java.util.Calendar

fun Context.dialPhone(phone: String) {
    Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).run {
        startActivity(Intent.createChooser(this, null));
    }
}

fun Context.copyToClipboard(text: String) {
    val clipboardManager = ContextCompat.getSystemService(
        this,
        ClipboardManager::class.java
    )
    val clip = ClipData.newPlainText("fcm_token", text)
    clipboardManager?.setPrimaryClip(clip)
}

private fun Context.getCurrentProcessName(): String? {
    val pid = Process.myPid()
    val manager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list is treated as empty, which gives a null name, so isAppProcessCurrent
    // returns false.
    for (processInfo in manager.runningAppProcesses ?: emptyList()) {
        if (processInfo.pid == pid) {
            return processInfo.processName
        }
    }
    return null
}

fun Context.getInstallDate(): Calendar {
    return try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        Calendar.getInstance().apply { timeInMillis = packageInfo.firstInstallTime }
    } catch (e: Exception) {
        Calendar.getInstance()
    }
}

fun Context.openUrl(url: String, useChooser: Boolean = true) {
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).run {
        if (useChooser) startActivity(Intent.createChooser(this, null))
        else startActivity(this)
    }
}

fun Context.openFileUrl(url: String) {
    Intent(Intent.ACTION_VIEW).apply {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        extension?.let {
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            // An unknown extension gives a null mimeType, so the intent carries only the uri and
            // no type.
            setDataAndType(Uri.parse(url), mimeType)
        } ?: run {
            data = Uri.parse(url)
        }
        startActivity(Intent.createChooser(this, null))
    }
}

fun Context.openStorePage() {
    openUrl("http://play.google.com/store/apps/details?id=${packageName}")
}

fun Context.isAppProcessCurrent(): Boolean {
    return packageName == getCurrentProcessName()
}
