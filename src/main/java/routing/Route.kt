package routing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections

/**
 * A navigation action with its arguments.
 */
typealias Route = NavDirections

/**
 * A navigation action that carries no arguments.
 */
typealias ActionRoute = ActionOnlyNavDirections

/**
 * The arguments a destination reads from its bundle.
 */
typealias RouteArgs = NavArgs
