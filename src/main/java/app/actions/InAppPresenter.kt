/*
 * Presenter contract: show an in-app on an Activity, optionally forced, follow resume and pause,
 * handle an InAppType with listener and callback, and report showing state.
 */
package app.actions

import android.app.Activity
import app.inapp.InAppCallback
import app.inapp.InAppListener
import cloud.galvenor.mobile_sdk.inapp.domain.models.InAppType

interface InAppPresenter {
    fun showInApp(activity: Activity, force: Boolean)
    fun onResume(activity: Activity)
    fun onPause(activity: Activity)
    fun showInAppForced(activity: Activity, forced: Boolean)
    fun handleInApp(inAppType: InAppType, listener: InAppListener, callback: InAppCallback)
    fun isInAppShowing(): Boolean
}
