/*
 * Forwards both events to the wrapped callback and, on dismiss only, runs afterDismiss once the
 * wrapped onDismiss returns.
 */
package app.actions

class DismissAwareCallback(private val callback: ActionCallback, private val afterDismiss: () -> Unit) :
    ActionCallback {

    override fun onDismiss(id: String) {
        callback.onDismiss(id)
        afterDismiss()
    }

    override fun onAction(id: String, redirectUrl: String, payload: String) {
        callback.onAction(id, redirectUrl, payload)
    }
}
