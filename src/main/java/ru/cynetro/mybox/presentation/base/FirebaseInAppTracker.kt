/*
 * Reports Firebase In-App Messaging impressions and dismissals to analytics while the given
 * lifecycle is between start and stop. Construction registers the tracker as a lifecycle observer.
 * ON_START creates a pair of listeners, adds them to the messaging instance and keeps them in
 * fields, so ON_STOP can remove those same instances. Each event sends the message's action URL
 * and title, plus whatever the optional callback returns for the event name.
 */
package ru.cynetro.mybox.presentation.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener
import com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage
import ru.cynetro.mybox.domain.analytics.BaseAnalytics

class FirebaseInAppTracker(lifecycle: Lifecycle, private val callback: ((String) -> String?)?) : LifecycleEventObserver {

    init {
        // Adding an observer to a lifecycle already past start still delivers the catch-up
        // ON_START, so listeners attach even when the tracker is created late.
        lifecycle.addObserver(this)
    }

    /**
     * ImageOnlyMessage and any unlisted type give null, which is passed on to analytics.
     */
    private fun getUrl(message: InAppMessage) = when (message) {
        is CardMessage -> message.primaryAction?.actionUrl
        is ImageOnlyMessage -> null
        is ModalMessage -> message.action?.actionUrl
        is BannerMessage -> message.action?.actionUrl
        else -> null
    }

    /**
     * Mirrors getUrl: ImageOnlyMessage and unlisted types have no title here, and a missing title
     * object also yields null.
     */
    private fun getTitle(message: InAppMessage) = when (message) {
        is CardMessage -> message.title?.text
        is ImageOnlyMessage -> null
        is ModalMessage -> message.title?.text
        is BannerMessage -> message.title?.text
        else -> null
    }

    /**
     * These hold the instances registered at ON_START and are null while stopped. Removal needs
     * the identical object, not an equal lambda.
     */
    private var impressionListener: FirebaseInAppMessagingImpressionListener? = null
    private var dismissListener: FirebaseInAppMessagingDismissListener? = null


    private fun notifyImpression(message: InAppMessage) {
        BaseAnalytics.withAnalytics { it.onViewInappBanner(sendEvent("view_inapp_banner"), getUrl(message), getTitle(message)) }
    }

    private fun notifyDismiss(message: InAppMessage) {
        BaseAnalytics.withAnalytics { it.onCloseInapp(sendEvent("close_inapp"), getUrl(message), getTitle(message)) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Fresh listeners are built on every start, because the previous pair was removed
                // and dropped at the last stop.
                val impressionListener = FirebaseInAppMessagingImpressionListener { notifyImpression(it) }
                val dismissListener = FirebaseInAppMessagingDismissListener { notifyDismiss(it) }
                FirebaseInAppMessaging.getInstance().addImpressionListener(impressionListener)
                FirebaseInAppMessaging.getInstance().addDismissListener(dismissListener)
                this.impressionListener = impressionListener
                this.dismissListener = dismissListener
            }
            Lifecycle.Event.ON_STOP -> {
                impressionListener?.let { FirebaseInAppMessaging.getInstance().removeImpressionListener(it) }
                dismissListener?.let { FirebaseInAppMessaging.getInstance().removeDismissListener(it) }
                // Clearing the fields makes a repeated ON_STOP a no-op instead of removing an
                // already removed listener.
                impressionListener = null
                dismissListener = null
            }
            else -> Unit
        }
    }

    /**
     * Analytics receives the callback's result, not the event name. With no callback, or one
     * returning null, the first argument is null.
     */
    private fun sendEvent(s: String) : String? = callback?.invoke(s)

    companion object

}
