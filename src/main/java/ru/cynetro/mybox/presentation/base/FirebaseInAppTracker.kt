package ru.cynetro.mybox.presentation.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import h9.o_2
import h9.p_2
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import v9.c_2
import v9.f_2
import v9.h_2
import v9.i_2
import v9.j_2

/**
 * Registers itself on construction. The listeners are attached only between ON_START and ON_STOP,
 * so nothing is logged while stopped.
 */
class FirebaseInAppTracker(lifecycle: Lifecycle, private val callback: ((String) -> String)?) : LifecycleEventObserver {

    init {
        lifecycle.addObserver(this)
    }

    /**
     * h_2 and any unlisted type give null, which is passed on to analytics.
     */
    private fun getUrl(message: i_2) = when (message) {
        is f_2 -> message.k().c()
        is h_2 -> null
        is j_2 -> message.h().c()
        is c_2 -> message.h().c()
        else -> null
    }

    private fun getTitle(message: i_2) = when (message) {
        is f_2 -> message.f()?.c()
        is h_2 -> null
        is j_2 -> message.g()?.c()
        is c_2 -> message.g()?.c()
        else -> null
    }

    private var impressionListener: p_2? = null
    private var dismissListener: o_2? = null


    private fun notifyImpression(message: i_2) {
        BaseAnalytics.withAnalytics { it.logViewInappBanner(sendEvent("view_inapp_banner"), getUrl(message), getTitle(message)) }
    }

    private fun notifyDismiss(message: i_2) {
        BaseAnalytics.withAnalytics { it.logCloseInapp(sendEvent("close_inapp"), getUrl(message), getTitle(message)) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // New listeners are made on every start and kept in fields, so the same instances
                // can be removed on stop.
                val impressionListener = p_2 { notifyImpression(it) }
                val dismissListener = o_2 { notifyDismiss(it) }
                u9.a_2.a(ca.a_2.a).d(impressionListener)
                u9.a_2.a(ca.a_2.a).c(dismissListener)
                this.impressionListener = impressionListener
                this.dismissListener = dismissListener
            }
            Lifecycle.Event.ON_STOP -> {
                impressionListener?.let { u9.a_2.a(ca.a_2.a).k(it) }
                dismissListener?.let { u9.a_2.a(ca.a_2.a).j(it) }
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
