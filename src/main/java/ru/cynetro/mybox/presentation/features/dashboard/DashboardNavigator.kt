/*
 * Turns dashboard user actions into navigation commands for the presentation layer. Moves inside
 * the dashboard graph wrap a NavDirections from DashboardNavDirections in Navigate. Jumps to the
 * profile, auth, cart and favorites flows wrap DashboardFlowFragmentDirections actions in
 * MapAction. The class holds no state, so each call builds a new command.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import ru.cynetro.mybox.domain.models.CategoryShort
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.presentation.base.NavigationCommand.MapAction
import ru.cynetro.mybox.presentation.base.NavigationCommand.Navigate
import ru.cynetro.mybox.presentation.features.adressconfirm.AddressConfirmBundle
import ru.cynetro.mybox.presentation.features.login.LoginType
import navigation.DashboardFlowFragmentDirections

class DashboardHelper {

    /**
     * The list is turned into a typed array because the menu action stores categories with
     * putParcelableArray.
     */
    fun menu(
        categories: List<CategoryShort>,
        specialsTitle: String,
        specialsIcon: String
    ) = Navigate(
        DashboardNavDirections.toMenu(
            categories.toTypedArray(),
            specialsTitle,
            specialsIcon
        )
    )

    fun special(specialId: String) = Navigate(DashboardNavDirections.toSpecial(specialId))

    /**
     * No behaviour is passed, so the order details screen gets the DASHBOARD default.
     */
    fun order(orderId: String) =
        Navigate(DashboardNavDirections.toOrderDetails(orderId))

    fun bonusesInfo() = Navigate(DashboardNavDirections.toBonusesInfo())
    fun bonusesRegistration() = Navigate(DashboardNavDirections.toBonusesRegistration())

    /**
     * This opens the dashboard address selector.
     */
    fun homeAction() = Navigate(DashboardNavDirections.toAddressSelector())
    fun profile() = MapAction(DashboardFlowFragmentDirections.actionDashboardFlowFragmentToProfileFlowFragment())

    fun addressConfirm(bundle: AddressConfirmBundle) = Navigate(DashboardNavDirections.toAddressConfirm(
        addressConfirmBundle = bundle
    ))

    fun login(loginType: LoginType) = MapAction(
        DashboardFlowFragmentDirections.actionToAuth(
            loginType = loginType
        )
    )

    fun filters(selectedFilters: MenuFilters.Selected?, resetFiltersAfterCancelDialog: Boolean) =
        Navigate(
            DashboardNavDirections.toFilters(
                selectedFilters = selectedFilters,
                resetFiltersAfterCancelDialog = resetFiltersAfterCancelDialog
            )
        )

    fun cart() = MapAction(DashboardFlowFragmentDirections.actionDashboardFlowFragmentToCartFlowFragment())

    fun favorites() = MapAction(DashboardFlowFragmentDirections.actionDashboardFlowFragmentToFavoritesFlowFragment())
}
