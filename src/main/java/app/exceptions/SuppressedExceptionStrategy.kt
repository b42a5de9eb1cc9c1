/*
 * Sends suppressed exceptions to the platform Throwable.addSuppressed when the SDK level is KITKAT
 * or higher, and to the superclass otherwise. The level is read once by reflection into a holder
 * object that is initialized on first use.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.exceptions

import android.os.Build

open class SuppressedExceptionStrategy : kotlin.internal.PlatformImplementations() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private fun isSdkAtLeast(apiLevel: Int): Boolean {
        val sdk = BuildVersionHolder.sdkInt
        // A null level, from a failed lookup or a value of zero or less, counts as new enough.
        return sdk == null || sdk >= apiLevel
    }

    private object BuildVersionHolder {
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
