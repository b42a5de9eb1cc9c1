/*
 * Builds the navigation commands the start screens emit. Banner and onboarding destinations wrap
 * splash actions in NavigationCommand.Navigate, while both map destinations wrap start-flow
 * directions in NavigationCommand.MapAction.
 */
package app.banner.navigation

import navigation.StartFlowFragmentDirections
import ru.cynetro.mybox.domain.models.Banner
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode

class NavigationDestinations {
    fun bannerDestination(banner: Banner): NavigationCommand.Navigate =
        NavigationCommand.Navigate(SplashDestinations.bannerAction(banner))

    fun defaultMapDestination(): NavigationCommand.MapAction =
        NavigationCommand.MapAction(
            StartFlowFragmentDirections.actionToDashboardFlowFragment()
        )

    /**
     * Opens the map flow in WHERE_TO_EAT mode, unlike the default destination, which goes to the
     * dashboard flow.
     */
    fun whereToEatMapDestination(): NavigationCommand.MapAction =
        NavigationCommand.MapAction(
            StartFlowFragmentDirections.actionToMapFlowFragment(
                MapFragmentMode.WHERE_TO_EAT
            )
        )

    fun onboardingDestination(): NavigationCommand.Navigate =
        NavigationCommand.Navigate(SplashDestinations.onboardingAction())
}
