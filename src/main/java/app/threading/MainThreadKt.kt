package app.threading

import android.os.Looper

/**
 * Validates that the calling thread is the app's main/UI thread.
 *
 * Throws an IllegalStateException when check fails.
 *
 * @param reason explains why the calling method should be called on the main thread, for example:
 *               requireMainThreadFor("setText should always happen on the UI thread")
 */
fun requireMainThreadFor(reason: String) {
    // myLooper() is null on a thread without a looper, so such a thread also fails the check and
    // gets an IllegalStateException.
    check(Looper.getMainLooper() == Looper.myLooper()) {
        "The method must be called on the main thread. Reason: $reason."
    }
}

/**
 * Validates that the calling thread is the app's main/UI thread.
 *
 * Throws an IllegalStateException when check fails.
 */
fun requireMainThread() {
    check(Looper.getMainLooper() == Looper.myLooper()) { "The method must be called on the main thread" }
}
