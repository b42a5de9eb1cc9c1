/*
 * Builds the NavDirections for the destinations reached from the dashboard fragment, each pairing
 * a navigation action id with a Bundle of arguments. Callers go through the Factory companion.
 * Destinations without arguments get a plain ActionOnlyNavDirections, and the rest get a private
 * data class. That class keeps the values and packs them into a new Bundle under fixed string keys
 * each time its arguments property is read.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.mybox.domain.models.CategoryShort
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.presentation.features.adressconfirm.AddressConfirmBundle
import ru.cynetro.mybox.presentation.features.order.OrderDetailsFragment
import ru.mybox.app.R
import java.io.Serializable

class DashboardNavDirections {

    companion object Factory {

        fun toAddressConfirm(addressConfirmBundle: AddressConfirmBundle) : NavDirections =
            ToAddressConfirmAction(addressConfirmBundle)

        fun toBonusesInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dashboardFragment_to_bonusesInfoFragment)

        fun toBonusesRegistration(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dashboardFragment_to_bonusesRegistrationFragment)

        fun toAddressSelector(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dashboardFragment_to_dashboardAddressSelectorFragment)

        fun toFilters(selectedFilters: MenuFilters.Selected?, resetFiltersAfterCancelDialog: Boolean): NavDirections =
            ToFiltersAction(selectedFilters, resetFiltersAfterCancelDialog)

        fun toMenu(categories: Array<CategoryShort>, specialsTitle: String, specialsIcon: String): NavDirections =
            ToMenuAction(categories, specialsTitle, specialsIcon)

        /**
         * Callers that pass no behaviour get DASHBOARD, and DashboardHelper.order relies on this
         * default.
         */
        fun toOrderDetails(orderId: String, behaviour: OrderDetailsFragment.Behaviour = OrderDetailsFragment.Behaviour.DASHBOARD): NavDirections =
            ToOrderDetailsAction(orderId, behaviour)

        fun toSpecial(id: String): NavDirections =
            ToSpecialAction(id)
    }

    /**
     * Carries the optional selected filters and the reset flag to the filters screen. Both values
     * are fixed when the action is built.
     */
    private data class ToFiltersAction(
        val selectedFilters: MenuFilters.Selected?,
        val resetFiltersAfterCancelDialog: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_dashboardFragment_to_filtersFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // The branch depends on the declared class MenuFilters.Selected, not on the value
                // held, so every instance takes the same branch. A null selectedFilters passes the
                // nullable cast and is stored as a null entry under the key. If the class is
                // neither Parcelable nor Serializable, reading arguments throws
                // UnsupportedOperationException.
                when {
                    Parcelable::class.java.isAssignableFrom(MenuFilters.Selected::class.java) ->
                        putParcelable("selectedFilters", this@ToFiltersAction.selectedFilters as Parcelable?)
                    Serializable::class.java.isAssignableFrom(MenuFilters.Selected::class.java) ->
                        putSerializable("selectedFilters", this@ToFiltersAction.selectedFilters as Serializable?)
                    else -> throw UnsupportedOperationException(
                        MenuFilters.Selected::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                putBoolean("resetFiltersAfterCancelDialog", this@ToFiltersAction.resetFiltersAfterCancelDialog)
            }
    }

    /**
     * The generated equals compares arrays by reference. So two ToMenuAction objects built from
     * different arrays with equal contents are not equal.
     */
    private data class ToMenuAction(
        val categories: Array<CategoryShort>,
        val specialsTitle: String,
        val specialsIcon: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_dashboardFragment_to_menuFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // putParcelableArray takes only an array of Parcelable, so this line compiles only
                // while CategoryShort is Parcelable.
                putParcelableArray("categories", this@ToMenuAction.categories)
                putString("specialsTitle", this@ToMenuAction.specialsTitle)
                putString("specialsIcon", this@ToMenuAction.specialsIcon)
            }
    }

    private data class ToSpecialAction(
        val id: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_dashboardFragment_to_specialFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("id", this@ToSpecialAction.id)
            }
    }

    private data class ToOrderDetailsAction(
        val orderId: String,
        val behaviour: OrderDetailsFragment.Behaviour,
    ) : NavDirections {
        override val actionId: Int = R.id.action_dashboardFragment_to_orderDetailsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("orderId", this@ToOrderDetailsAction.orderId)
                // There is no else branch here. If Behaviour were neither Parcelable nor
                // Serializable, the Bundle would hold orderId with no behaviour entry and nothing
                // would be thrown.
                when {
                    Parcelable::class.java.isAssignableFrom(OrderDetailsFragment.Behaviour::class.java) ->
                        putParcelable("behaviour", behaviour as Parcelable)
                    Serializable::class.java.isAssignableFrom(OrderDetailsFragment.Behaviour::class.java) ->
                        putSerializable("behaviour", behaviour)
                }
            }
    }

    private data class ToAddressConfirmAction(
        val addressConfirmBundle: AddressConfirmBundle
    ) : NavDirections {
        override val actionId: Int = R.id.action_dashboardFragment_to_addressConfirmFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // This uses the same type-based choice as ToFiltersAction, but the bundle is
                // non-null, so the casts never see null.
                when {
                    Parcelable::class.java.isAssignableFrom(AddressConfirmBundle::class.java) ->
                        putParcelable("addressConfirmBundle", this@ToAddressConfirmAction.addressConfirmBundle as Parcelable)

                    Serializable::class.java.isAssignableFrom(AddressConfirmBundle::class.java) ->
                        putSerializable("addressConfirmBundle", this@ToAddressConfirmAction.addressConfirmBundle as Serializable)

                    else -> throw UnsupportedOperationException(AddressConfirmBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }
}
