package app.actions

import android.app.Activity
import kotlinx.coroutines.Job as p1_2

/**
 * Each hook takes the Activity it concerns, while dismiss and reset take none.
 */
interface InAppLifecycle {
    fun showInApp(activity: Activity, forced: Boolean)
    fun onResume(activity: Activity)
    fun onPause(activity: Activity)
    fun getJob(): p1_2
    fun onDestroy(activity: Activity)
    fun dismiss()
    fun reset()
}
