/*
 * Reports an action (id, redirect url, payload) or a dismissal by id.
 */
package app.actions

interface ActionCallback {
    fun onAction(id: String, redirectUrl: String, payload: String)
    fun onDismiss(id: String)
}
