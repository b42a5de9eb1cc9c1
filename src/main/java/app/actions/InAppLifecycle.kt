/*
 * Lifecycle hooks for showing an in-app on an Activity, plus dismiss, reset and job access.
 */
package app.actions

import android.app.Activity
import kotlinx.coroutines.Job

interface InAppLifecycle {
    fun showInApp(activity: Activity, forced: Boolean)
    fun onResume(activity: Activity)
    fun onPause(activity: Activity)
    fun getJob(): Job
    fun onDestroy(activity: Activity)
    fun dismiss()
    fun reset()
}
