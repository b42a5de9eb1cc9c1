package app.ui.extensions

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.mybox.app.R
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

/**
 * Uses the fragment view's token, else the focused view's. Does nothing when no activity is
 * attached.
 */
fun Fragment.hideKeyboard() {
    (activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
        hideSoftInputFromWindow(
            view?.windowToken ?: activity?.currentFocus?.windowToken,
            0
        )
    }
}

fun Fragment.navigateSafely(directions: NavDirections, navOptions: NavOptions? = null) {
    val navController = NavHostFragment.findNavController(this)
    // Navigate only if the current destination has the requested action
    val navigateAction = navController.currentDestination?.getAction(directions.actionId)
    // Otherwise the request is dropped without error.
    if (navigateAction != null) {
        navController.navigate(directions, navOptions)
    }
}

/**
 * Same guard as navigateSafely, but against the main container's controller.
 */
fun Fragment.navigateSafelyInMain(directions: NavDirections, navOptions: NavOptions? = null) {
    val navController = getMainNavController()
    val navigateAction = navController.currentDestination?.getAction(directions.actionId)
    if (navigateAction != null) {
        navController.navigate(directions, navOptions)
    }
}

/**
 * requireActivity throws if the fragment is not attached.
 */
fun Fragment.getMainNavController(): NavController {
    return Navigation.findNavController(requireActivity(), R.id.fragmentContainerMain)
}

fun Fragment.popBackStack() {
    NavHostFragment.findNavController(this).popBackStack()
}

fun Fragment.popBackStackMain() {
    getMainNavController().popBackStack()
}

/**
 * What a flow does when it stops: the keyboard opened by one of its screens is closed.
 */
object FragmentNavigation {
    fun handleStop(fragment: Fragment) {
        fragment.hideKeyboard()
    }

    /** Leaves the fragment's flow: the main controller goes back to the screen before it. */
    fun goBack(fragment: Fragment) {
        fragment.popBackStackMain()
    }

    fun hideKeyboard(fragment: Fragment) {
        fragment.hideKeyboard()
    }

    /**
     * Follows the action on the fragment's own controller when its current destination has it,
     * else on the main controller (the global sheets between flows).
     */
    fun navigate(fragment: Fragment, directions: NavDirections) {
        val navController = NavHostFragment.findNavController(fragment)
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        } else {
            fragment.navigateSafelyInMain(directions)
        }
    }

    fun navigateBack(fragment: Fragment) {
        fragment.popBackStack()
    }

    /**
     * After a new order: the cart flow closes and the dashboard, back on top, shows the order.
     */
    fun openOrderSuccess(fragment: Fragment) {
        fragment.getMainNavController().popBackStack(R.id.dashboardFlowFragment, false)
    }
}
