package extensions

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.ui.extensions.dialPhone
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateSafely
import app.ui.extensions.navigateSafelyInMain

/**
 * Follows an action of the fragment's own navigation controller.
 */
fun Fragment.navigate(directions: NavDirections) {
    navigateSafely(directions)
}

/**
 * Follows an action of the main navigation controller (between flows).
 */
fun Fragment.navigateTo(directions: NavDirections) {
    navigateSafelyInMain(directions)
}

/**
 * Replaces the current screen of the fragment's own controller with the action's destination.
 */
fun Fragment.navigateReplace(directions: NavDirections) {
    val navController = NavHostFragment.findNavController(this)
    val options = navController.currentDestination?.let {
        NavOptions.Builder().setPopUpTo(it.id, true).build()
    }
    navController.navigate(directions.actionId, directions.arguments, options)
}

fun Fragment.navigateUp() {
    NavHostFragment.findNavController(this).navigateUp()
}

fun Fragment.navigateBack() {
    NavHostFragment.findNavController(this).popBackStack()
}

/**
 * Closes the screen: a dialog is dismissed, any other screen is popped from its controller.
 */
fun Fragment.closeScreen() {
    if (this is DialogFragment) dismiss() else navigateBack()
}

/**
 * Made before any navigation: the keyboard is closed.
 */
fun Fragment.prepareNavigation() {
    hideKeyboard()
}

fun openPhone(context: Context, phone: String) {
    context.dialPhone(phone)
}
