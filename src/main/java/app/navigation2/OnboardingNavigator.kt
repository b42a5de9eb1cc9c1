/*
 * Builds navigation commands for onboarding without navigating itself. openBanner wraps the banner
 * directions in NavigationCommand.Navigate, and openLogin wraps the auth-flow directions with
 * LoginType.INITIAL in NavigationCommand.MapAction.
 */
package app.navigation2

import navigation.StartFlowFragmentDirections
import ru.cynetro.mybox.domain.models.Banner
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.features.login.LoginType

class OnboardingNavigator {

    fun openBanner(banner: Banner): NavigationCommand.Navigate =
        NavigationCommand.Navigate(
            BannerFragmentDirections.actionToBannerFragment(
                banner = banner
            )

        )

    fun openLogin() = NavigationCommand.MapAction(
        StartFlowFragmentDirections.actionToAuthFlowFragment(LoginType.INITIAL)
    )
}
