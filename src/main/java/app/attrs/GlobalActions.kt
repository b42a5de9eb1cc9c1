/*
 * Builds the androidx Navigation `NavDirections` values for the app's global actions. Each private
 * data class pairs one fixed action resource id with its argument fields, and writes them into a
 * new `Bundle` every time `arguments` is read. Callers reach these classes only through
 * `GlobalActions`' shorthand functions or the nested `ActionsFactory`, and those functions just
 * construct them. Several entry points are aliases that produce equal objects. Values of custom
 * types are written as Parcelable or Serializable, and the choice is made by class checks at
 * runtime.
 */
package app.attrs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.CartInvalidBundle
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.presentation.features.cart.invalid.FromDestination
import ru.cynetro.mybox.presentation.features.cart.payment.PaymentMethodFragment
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode
import ru.cynetro.mybox.presentation.features.order.OrderDetailsFragment
import ru.mybox.app.R

object GlobalActions {
    /**
     * Exposes the `ActionsFactory` object itself, so `GlobalActions.factory.login(t)` and
     * `GlobalActions.ActionsFactory.login(t)` call the same function.
     */
    val factory = ActionsFactory

    /**
     * With the default argument, the cart destination receives `openBonusesRegistrationScreen =
     * false`.
     */
    fun actionToCartFlowFragment(openBonusesRegistrationScreen: Boolean = false): NavDirections =
        ActionsFactory.cartFlow(openBonusesRegistrationScreen)

    /**
     * Gives the same result as `mapFlow` below; both pass all three arguments unchanged to
     * `ActionsFactory.mapFlow`.
     */
    fun actionToMapFlowFragment(mapMode: MapFragmentMode, address: Address? = null, editAddressInCartFlow: Boolean = false): NavDirections =
        ActionsFactory.mapFlow(mapMode, address, editAddressInCartFlow)

    /**
     * This action carries no arguments, so `ActionOnlyNavDirections` with just the id is enough
     * and its bundle is empty.
     */
    fun actionToDashboardFlowFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_dashboardFlowFragment)

    fun actionToWebView(url: String, overrideUrlLoading: Boolean): NavDirections =
        ActionsFactory.webView(url, overrideUrlLoading)

    fun mapFlow(mapMode: MapFragmentMode, address: Address? = null, editAddressInCartFlow: Boolean = false): NavDirections =
        ActionsFactory.mapFlow(mapMode, address, editAddressInCartFlow)

    /**
     * Equivalent to `ActionsFactory.login` and `ActionsFactory.actionToLogin`; for the same login
     * type all three return equal `ActionGlobalLogin` values, because it is a data class.
     */
    fun loginAction(loginType: LoginType): NavDirections = ActionsFactory.login(loginType)

    /**
     * Has one function per global action. Actions without arguments use `ActionOnlyNavDirections`,
     * and the rest construct the private data classes below; the `actionTo*` functions at the end
     * only delegate to earlier ones.
     */
    object ActionsFactory {
        fun cartFlow(openBonusesRegistrationScreen: Boolean = false): NavDirections =
            ActionGlobalCartFlowFragment(openBonusesRegistrationScreen)

        fun cartInvalid(
            bundle: CartInvalidBundle,
            from: FromDestination
        ): NavDirections = ActionGlobalCartInvalidFragment(bundle, from)

        fun login(loginType: LoginType): NavDirections = ActionGlobalLogin(loginType)

        fun logout(): NavDirections = ActionOnlyNavDirections(R.id.action_global_logout)

        // Uses the same `LoginType.INITIAL` default as the class field, so `logoutForce()` puts
        // INITIAL under "loginType".
        fun logoutForce(loginType: LoginType = LoginType.INITIAL): NavDirections =
            ActionGlobalLogoutForce(loginType)

        // The `address` parameter becomes the `deliveryAddressToEdit` field and bundle key, so the
        // destination reads it under that name, not "address".
        fun mapFlow(
            mapMode: MapFragmentMode,
            address: Address? = null,
            editAddressInCartFlow: Boolean = false
        ): NavDirections = ActionGlobalMapFlowFragment(mapMode, address, editAddressInCartFlow)

        fun orderCancel(orderId: String): NavDirections = ActionGlobalOrderCancelFragment(orderId)

        // For example, `orderRate("42")` yields a bundle with orderId "42", isLiked true and
        // behaviour PROFILE.
        fun orderRate(
            orderId: String,
            isLiked: Boolean = true,
            behaviour: OrderDetailsFragment.Behaviour = OrderDetailsFragment.Behaviour.PROFILE
        ): NavDirections = ActionGlobalOrderRateFragment(orderId, isLiked, behaviour)

        fun paymentCard(order: Order): NavDirections = ActionGlobalPaymentCardFragment(order)

        fun paymentMethod(
            from: PaymentMethodFragment.FromArg,
            paymentMethods: Array<PaymentMethod>
        ): NavDirections = ActionGlobalPaymentMethodFragment(from, paymentMethods)

        fun support(): NavDirections = ActionOnlyNavDirections(R.id.action_global_supportFragment)

        fun webView(url: String, overrideUrlLoading: Boolean): NavDirections =
            ActionGlobalWebViewFragment(url, overrideUrlLoading)

        fun actionToCartInvalid(bundle: CartInvalidBundle, from: FromDestination): NavDirections =
            cartInvalid(bundle, from)

        fun actionToLogin(loginType: LoginType): NavDirections = login(loginType)

        fun actionToPaymentMethod(
            from: PaymentMethodFragment.FromArg,
            paymentMethods: Array<PaymentMethod>
        ): NavDirections = paymentMethod(from, paymentMethods)
    }

    /**
     * Writes `loginType` under the key "loginType" for the `action_global_login` destination.
     */
    private data class ActionGlobalLogin(
        private val loginType: LoginType,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_login

        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // The checks test the declared class, not the value, so every instance takes
                    // the same branch. Parcelable is tried first, so a type that implements both
                    // is stored as Parcelable. A Java or Kotlin enum takes the Serializable
                    // branch, since enums implement Serializable.
                    Parcelable::class.java.isAssignableFrom(LoginType::class.java) ->
                        putParcelable("loginType", loginType as Parcelable)
                    Serializable::class.java.isAssignableFrom(LoginType::class.java) ->
                        putSerializable("loginType", loginType)
                    else -> throw UnsupportedOperationException(
                        LoginType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    /**
     * Uses the same "loginType" key as `ActionGlobalLogin` but a different action id, so one
     * destination argument name serves both actions.
     */
    private data class ActionGlobalLogoutForce(
        private val loginType: LoginType = LoginType.INITIAL
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_logout_force

        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(LoginType::class.java) ->
                        putParcelable("loginType", loginType as Parcelable)
                    Serializable::class.java.isAssignableFrom(LoginType::class.java) ->
                        putSerializable("loginType", loginType)
                }
            }
    }

    /**
     * Holds the map mode, an optional address and a cart-flow flag, and writes all three into each
     * bundle it builds.
     */
    private data class ActionGlobalMapFlowFragment(
        private val mapMode: MapFragmentMode,
        private val deliveryAddressToEdit: Address?,
        private val editAddressInCartFlow: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_mapFlowFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // If `MapFragmentMode` is neither Parcelable nor Serializable, reading
                    // `arguments` throws, so navigation with this action fails at that point
                    // rather than at construction.
                    Parcelable::class.java.isAssignableFrom(MapFragmentMode::class.java) ->
                        putParcelable("mapMode", mapMode as Parcelable)
                    Serializable::class.java.isAssignableFrom(MapFragmentMode::class.java) ->
                        putSerializable("mapMode", mapMode)
                    else -> throw UnsupportedOperationException(
                        MapFragmentMode::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                when {
                    // `deliveryAddressToEdit` may be null. Bundle's put methods accept null, so a
                    // null address is stored as a null value under the key, not left out.
                    Parcelable::class.java.isAssignableFrom(Address::class.java) ->
                        putParcelable("deliveryAddressToEdit", deliveryAddressToEdit)
                    Serializable::class.java.isAssignableFrom(Address::class.java) ->
                        putSerializable("deliveryAddressToEdit", deliveryAddressToEdit as Serializable?)
                }
                // Always written, so the destination sees false when the caller kept the factory
                // default.
                putBoolean("editAddressInCartFlow", editAddressInCartFlow)
            }
    }

    /**
     * `paymentMethods` is an Array. Data-class equality compares arrays by reference, so two
     * instances built from different arrays with the same contents are not equal.
     */
    private data class ActionGlobalPaymentMethodFragment(
        private val from: PaymentMethodFragment.FromArg,
        private val paymentMethods: Array<PaymentMethod>
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_paymentMethodFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(PaymentMethodFragment.FromArg::class.java) ->
                        putParcelable("from", from as Parcelable)
                    Serializable::class.java.isAssignableFrom(PaymentMethodFragment.FromArg::class.java) ->
                        putSerializable("from", from)
                    else -> throw UnsupportedOperationException(
                        PaymentMethodFragment.FromArg::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Written directly, with no runtime check. The call type-checks only because
                // `PaymentMethod` is a Parcelable subtype, so each element goes in as Parcelable.
                putParcelableArray("paymentMethods", paymentMethods)
            }
    }

    /**
     * Wraps a single order for the `action_global_paymentCardFragment` destination.
     */
    private data class ActionGlobalPaymentCardFragment(
        private val order: Order
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_paymentCardFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // `order` is passed to `putParcelable` without a cast, so `Order` is
                    // statically Parcelable and this first branch always applies.
                    Parcelable::class.java.isAssignableFrom(Order::class.java) ->
                        putParcelable("order", order)
                    Serializable::class.java.isAssignableFrom(Order::class.java) ->
                        putSerializable("order", order as Serializable)
                    else -> throw UnsupportedOperationException(
                        Order::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    /**
     * Carries the cart-problem data and the origin destination to
     * `action_global_cartInvalidFragment`.
     */
    private data class ActionGlobalCartInvalidFragment(
        private val bundle: CartInvalidBundle,
        private val from: FromDestination
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_cartInvalidFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The key "bundle" names the `CartInvalidBundle` argument. It is unrelated to the
                // `Bundle` object being filled.
                when {
                    Parcelable::class.java.isAssignableFrom(CartInvalidBundle::class.java) ->
                        putParcelable("bundle", bundle)
                    Serializable::class.java.isAssignableFrom(CartInvalidBundle::class.java) ->
                        putSerializable("bundle", bundle as Serializable)
                    else -> throw UnsupportedOperationException(
                        CartInvalidBundle::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                when {
                    // Checked separately from the first `when`. If `FromDestination` supports
                    // neither interface, the exception is thrown after "bundle" has already been
                    // put, and the whole bundle is discarded with it.
                    Parcelable::class.java.isAssignableFrom(FromDestination::class.java) ->
                        putParcelable("from", from as Parcelable)
                    Serializable::class.java.isAssignableFrom(FromDestination::class.java) ->
                        putSerializable("from", from)
                    else -> throw UnsupportedOperationException(
                        FromDestination::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    /**
     * Only one boolean is needed, and `putBoolean` needs no type check.
     */
    private data class ActionGlobalCartFlowFragment(
        private val openBonusesRegistrationScreen: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_cartFlowFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("openBonusesRegistrationScreen", openBonusesRegistrationScreen)
            }
    }

    private data class ActionGlobalWebViewFragment(
        private val url: String,
        private val overrideUrlLoading: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_webViewFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The URL string is stored as given, with no validation or encoding. An empty
                // string reaches the web view destination unchanged.
                putString("url", url)
                // The flag is passed through for the destination to read under
                // "overrideUrlLoading".
                putBoolean("overrideUrlLoading", overrideUrlLoading)
            }
    }

    private data class ActionGlobalOrderRateFragment(
        private val orderId: String,
        private val isLiked: Boolean,
        private val behaviour: OrderDetailsFragment.Behaviour
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_orderRateFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // `orderId` and `isLiked` are plain types and are put unconditionally, before the
                // `behaviour` check runs.
                putString("orderId", orderId)
                putBoolean("isLiked", isLiked)
                // Same declared-class test as the other actions, applied to
                // `OrderDetailsFragment.Behaviour`, whose default PROFILE comes from the factory.
                when {
                    Parcelable::class.java.isAssignableFrom(OrderDetailsFragment.Behaviour::class.java) ->
                        putParcelable("behaviour", behaviour as Parcelable)
                    Serializable::class.java.isAssignableFrom(OrderDetailsFragment.Behaviour::class.java) ->
                        putSerializable("behaviour", behaviour)
                }
            }
    }

    /**
     * Sends only the order id string, under the key "orderId", to
     * `action_global_orderCancelFragment`.
     */
    private data class ActionGlobalOrderCancelFragment(
        private val orderId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_orderCancelFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("orderId", orderId)
            }
    }
}
