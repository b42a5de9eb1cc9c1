package app.navigation2

/**
 * Receives navigation requests, either navigate with a destination string or next with no
 * argument.
 */
interface NavigationListener {
    fun navigate(destination: String)
    fun next()
}
