package app.interactors

/**
 * Tells whether an in-app action's url is one the app may open.
 */
interface CallbackInteractor {
    fun isValidUrl(url: String): Boolean
}
