package ru.cynetro.mybox.presentation.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener as o_2
import com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener as p_2
import com.google.firebase.inappmessaging.model.BannerMessage as c_2
import com.google.firebase.inappmessaging.model.CardMessage as f_2
import com.google.firebase.inappmessaging.model.ImageOnlyMessage as h_2
import com.google.firebase.inappmessaging.model.InAppMessage as i_2
import com.google.firebase.inappmessaging.model.ModalMessage as j_2
import ru.cynetro.mybox.domain.analytics.BaseAnalytics

/**
 * Registers itself on construction. The listeners are attached only between ON_START and ON_STOP,
 * so nothing is logged while stopped.
 */
class FirebaseInAppTracker(lifecycle: Lifecycle, private val callback: ((String) -> String?)?) : LifecycleEventObserver {

    init {
        lifecycle.addObserver(this)
    }

    /**
     * h_2 and any unlisted type give null, which is passed on to analytics.
     */
    private fun getUrl(message: i_2) = when (message) {
        is f_2 -> message.primaryAction?.actionUrl
        is h_2 -> null
        is j_2 -> message.action?.actionUrl
        is c_2 -> message.action?.actionUrl
        else -> null
    }

    private fun getTitle(message: i_2) = when (message) {
        is f_2 -> message.title?.text
        is h_2 -> null
        is j_2 -> message.title?.text
        is c_2 -> message.title?.text
        else -> null
    }

    private var impressionListener: p_2? = null
    private var dismissListener: o_2? = null


    private fun notifyImpression(message: i_2) {
        BaseAnalytics.withAnalytics { it.onViewInappBanner(sendEvent("view_inapp_banner"), getUrl(message), getTitle(message)) }
    }

    private fun notifyDismiss(message: i_2) {
        BaseAnalytics.withAnalytics { it.onCloseInapp(sendEvent("close_inapp"), getUrl(message), getTitle(message)) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // New listeners are made on every start and kept in fields, so the same instances
                // can be removed on stop.
                val impressionListener = p_2 { notifyImpression(it) }
                val dismissListener = o_2 { notifyDismiss(it) }
                FirebaseInAppMessaging.getInstance().addImpressionListener(impressionListener)
                FirebaseInAppMessaging.getInstance().addDismissListener(dismissListener)
                this.impressionListener = impressionListener
                this.dismissListener = dismissListener
            }
            Lifecycle.Event.ON_STOP -> {
                impressionListener?.let { FirebaseInAppMessaging.getInstance().removeImpressionListener(it) }
                dismissListener?.let { FirebaseInAppMessaging.getInstance().removeDismissListener(it) }
                // Cleared so a repeated ON_STOP does nothing.
                impressionListener = null
                dismissListener = null
            }
            else -> Unit
        }
    }

    /**
     * With no callback this returns null for every event name.
     */
    private fun sendEvent(s: String) : String? = callback?.invoke(s)

    companion object

}
