package app.ui.extensions

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.mybox.app.R
import app.navigation.b_2
import app.navigation.m_2
import app.navigation.p_2
import u0.d_2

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

fun Fragment.navigateSafely(directions: m_2, navOptions: p_2? = null) {
    val navController = d_2.a(this)
    // Navigate only if the current destination has the requested action
    val navigateAction = navController.A()?.p(directions.a())
    // Otherwise the request is dropped without error.
    if (navigateAction != null) {
        navController.P(directions, navOptions)
    }
}

/**
 * Same guard as navigateSafely, but against the main container's controller.
 */
fun Fragment.navigateSafelyInMain(directions: m_2, navOptions: p_2? = null) {
    val navController = getMainNavController()
    val navigateAction = navController.A()?.p(directions.a())
    if (navigateAction != null) {
        navController.P(directions, navOptions)
    }
}

/**
 * requireActivity throws if the fragment is not attached.
 */
fun Fragment.getMainNavController(): NavController {
    return b_2.a(requireActivity(), R.id.fragmentContainerMain)
}

fun Fragment.popBackStack() {
    d_2.a(this).S()
}

fun Fragment.popBackStackMain() {
    getMainNavController().S()
}
