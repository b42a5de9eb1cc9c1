package app.ui.extensions

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * The entries on this controller's back stack, the graph's root first and the current one last.
 */
val NavController.backStack: List<NavBackStackEntry>
    get() = currentBackStack.value
