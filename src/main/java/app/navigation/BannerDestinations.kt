package app.navigation

import navigation.StartFlowFragmentDirections
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.features.login.LoginType

/**
 * Where the start banner's button leads: out of the start flow, on the main controller.
 */
class BannerDestinations {

    fun toDashboard(): NavigationCommand =
        NavigationCommand.MapAction(StartFlowFragmentDirections.actionToDashboardFlowFragment())

    fun toLogin(): NavigationCommand =
        NavigationCommand.MapAction(StartFlowFragmentDirections.actionToAuthFlowFragment(LoginType.INITIAL))
}
