package ru.cynetro.mybox.presentation.features.dashboard

import ru.cynetro.mybox.domain.models.CategoryShort
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.presentation.base.NavigationCommand.MapAction
import ru.cynetro.mybox.presentation.base.NavigationCommand.Navigate
import ru.cynetro.mybox.presentation.features.adressconfirm.AddressConfirmBundle
import ru.cynetro.mybox.presentation.features.login.LoginType
import navigation.DashboardFlowFragmentDirections

/**
 * Navigate moves between screens inside the dashboard graph. MapAction uses actions declared on
 * the dashboard flow fragment.
 */
class DashboardNavigator {

    /**
     * The list becomes an array because ToMenuAction stores categories with putParcelableArray.
     */
    fun toMenu(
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

    fun toSpecial(specialId: String) = Navigate(DashboardNavDirections.toSpecial(specialId))

    /**
     * The behaviour is not passed, so the details screen always opens with Behaviour.DASHBOARD
     * from here.
     */
    fun toOrderDetails(orderId: String) =
        Navigate(DashboardNavDirections.toOrderDetails(orderId))

    fun toBonusesInfo() = Navigate(DashboardNavDirections.toBonusesInfo())
    fun toBonusesRegistration() = Navigate(DashboardNavDirections.toBonusesRegistration())

    fun toAddressSelector() = Navigate(DashboardNavDirections.toAddressSelector())
    fun toLoginRoot() = MapAction(DashboardFlowFragmentDirections.actionDashboardFlowFragmentToProfileFlowFragment())

    fun toAddressConfirm(bundle: AddressConfirmBundle) = Navigate(DashboardNavDirections.toAddressConfirm(
        addressConfirmBundle = bundle
    ))

    fun toLogin(loginType: LoginType) = MapAction(
        DashboardFlowFragmentDirections.toAuth(
            loginType = loginType
        )
    )

    /**
     * selectedFilters may be null and is forwarded as a null argument.
     */
    fun toFilters(selectedFilters: MenuFilters.Selected?, resetFiltersAfterCancelDialog: Boolean) =
        Navigate(
            DashboardNavDirections.toFilters(
                selectedFilters = selectedFilters,
                resetFiltersAfterCancelDialog = resetFiltersAfterCancelDialog
            )
        )

    fun toDefaultMenu() = MapAction(DashboardFlowFragmentDirections.actionDashboardFlowFragmentToCartFlowFragment())

    fun toAlternateMenu() = MapAction(DashboardFlowFragmentDirections.actionDashboardFlowFragmentToFavoritesFlowFragment())
}
