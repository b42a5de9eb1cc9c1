package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import java.util.Date
import ru.cynetro.mybox.domain.models.common.Price

/**
 * The main graph's controller (flows, global actions and their sheets).
 */
fun Fragment.mainNavController(): NavController = getMainNavController()

/**
 * Follows one of the main graph's global actions.
 */
fun Fragment.navigateGlobal(directions: NavDirections) {
    getMainNavController().navigate(directions)
}

fun Price.toPriceFormat(): String = formatPrice()

fun Date?.formatToDateTime(): String = formatDayMonthTime()
