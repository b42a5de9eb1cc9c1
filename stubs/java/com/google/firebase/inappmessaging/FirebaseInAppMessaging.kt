// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which no
// registry here serves. It holds the listeners the app registers; this stand-in never receives
// campaigns, so no message is shown and no listener is called.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.InAppMessage

fun interface FirebaseInAppMessagingImpressionListener {
    fun impressionDetected(inAppMessage: InAppMessage)
}

fun interface FirebaseInAppMessagingDismissListener {
    fun messageDismissed(inAppMessage: InAppMessage)
}

class FirebaseInAppMessaging private constructor() {

    private val impressionListeners = LinkedHashSet<FirebaseInAppMessagingImpressionListener>()
    private val dismissListeners = LinkedHashSet<FirebaseInAppMessagingDismissListener>()

    fun addImpressionListener(listener: FirebaseInAppMessagingImpressionListener) {
        impressionListeners.add(listener)
    }

    fun removeImpressionListener(listener: FirebaseInAppMessagingImpressionListener) {
        impressionListeners.remove(listener)
    }

    fun addDismissListener(listener: FirebaseInAppMessagingDismissListener) {
        dismissListeners.add(listener)
    }

    fun removeDismissListener(listener: FirebaseInAppMessagingDismissListener) {
        dismissListeners.remove(listener)
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}
