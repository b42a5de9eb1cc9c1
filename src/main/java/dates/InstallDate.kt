package dates

import android.content.Context
import java.util.Calendar

/**
 * When the app was first installed on this device, read from the package manager; now when it
 * can't be read.
 */
val Context.installDate: Calendar
    get() = Calendar.getInstance().apply {
        runCatching { packageManager.getPackageInfo(packageName, 0).firstInstallTime }
            .getOrNull()?.let { timeInMillis = it }
    }
