package app.inapp

/**
 * The in-app parts name the action callback of app.actions under this name too: one type, two names.
 */
typealias InAppCallback = app.actions.ActionCallback

/**
 * Hears of an in-app message being handled; the tree names the type only.
 */
interface InAppListener
