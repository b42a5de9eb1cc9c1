/*
 * Drives the checkout screen of the cart flow by tying several view models to grouped cart views.
 * initViews registers LiveData observers that push parameters, user, cart, payment and order state
 * into the views. restoreState installs the click and text callbacks that send user input back to
 * CheckoutViewModel. Ordering is chained: a successful email update result calls placeOrder, and a
 * successful order result hands the order to OrderSharedViewModel and opens the success screen.
 * The date picker runs as a child fragment and reports back through the
 * DatePickerFragment.Listener methods at the end.
 */
package ru.cynetro.mybox.presentation.features.checkout

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import app.ui.extensions.FragmentNavigation
import app.ui.extensions.gone
import app.ui.extensions.toPriceFormat
import app.ui.extensions.visible
import by.kirich1409.viewbindingdelegate.viewBinding
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf
import java.util.Date
import navigation.CartFlowFragmentDirections
import ru.mybox.app.R
import app.ui.binding.CartCheckoutBinding as FragmentCheckoutBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.domain.usecases.CheckoutUseCase
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.cart.invalid.FromDestination
import ru.cynetro.mybox.presentation.features.cart.views.CartAddressGroupView2
import ru.cynetro.mybox.presentation.features.cart.views.CartAmountBonusesGroupViewBase
import ru.cynetro.mybox.presentation.features.datepicker.DatePickerFragment
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.cynetro.mybox.presentation.shared.EmailViewModel
import ru.cynetro.mybox.presentation.shared.MenuFiltersViewModel
import ru.cynetro.mybox.presentation.shared.OrderSharedViewModel

class CheckoutFragment : BaseFragment(), DatePickerFragment.Listener {

    /**
     * Scoped to this fragment, while the view models below come from activityViewModels and share
     * state with other screens of the same activity.
     */
    private val checkoutViewModel: CheckoutViewModel by viewModels<CheckoutViewModel>()

    private val viewBinding: FragmentCheckoutBinding by viewBinding(FragmentCheckoutBinding::bind)

    private val cartSharedViewModel: CartSharedViewModel by activityViewModels<CartSharedViewModel>()

    private val sharedViewModel: EmailViewModel by activityViewModels<EmailViewModel>()

    private val orderSharedViewModel: OrderSharedViewModel by activityViewModels<OrderSharedViewModel>()

    /**
     * Used here only to call resetFilters after an order succeeds.
     */
    private val paymentSharedViewModel: MenuFiltersViewModel by activityViewModels<MenuFiltersViewModel>()

    @LayoutRes
    override fun getLayoutRes(): Int {
        return R.layout.fragment_checkout
    }

    /**
     * Ignores the event argument and always returns the same screen name, so the
     * transform("error_app") calls below log errors under "checkout_cart_screen".
     */
    override fun transform(event: String): String {
        return "checkout_cart_screen"
    }

    // Pads the root view for the keyboard and navigation bar insets.
    override fun hideKeyboard() {
        val insetter = Insetter.builder()
            .padding(windowInsetTypesOf(ime = true, navigationBars = true))
            .consume(Insetter.CONSUME_AUTO)
            .build()
        // requireView throws if the view does not exist, so this only works while the fragment's
        // view is present.
        insetter.applyToView(requireView())
    }

    override fun initViews() {
        checkoutViewModel.run {
            // Inside this run block "this" is the view model, which is why the fragment is
            // referenced as this@CheckoutFragment further down.
            observeNavigationCommands(this)

            // One params object feeds three groups; the datetime group also gets an initial value
            // synchronously in restoreState.
            getCheckoutParamsLive().observeLiveData {
                viewBinding.cartPaymentGroupView.setParams(it)
                viewBinding.cartCommentGroupView.setParams(it)
                viewBinding.cartDatetimeGroupView.setParams(it)
            }

            getUserLive().observeLiveData {
                viewBinding.cartAddressGroupView.setData(it)
                viewBinding.cartDatetimeGroupView.setData(it)
                viewBinding.cartAmountGroupView.setUser(it)
            }

            getCartLive().observeLiveData {
                // A null or inactive cart clears the text as well as hiding the banner, so no
                // stale message is left behind.
                if (it != null && it.isActive) {
                    viewBinding.textViewBottomNotification.text = it.getMessage(requireContext())
                    viewBinding.textViewBottomNotification.visible()
                } else {
                    viewBinding.textViewBottomNotification.text = ""
                    viewBinding.textViewBottomNotification.gone()
                }
            }

            getCheckoutActionLive().observeLiveData { data ->
                val price: Price = data.totalPrice

                val enabled: Boolean = data.isEnabled
                // Online payment uses the "pay" label and offline the "checkout" label, both
                // formatted with totalPrice; the enabled flag is applied regardless of which label
                // is used.
                if (data.isOnline) {
                    viewBinding.buttonCheckout?.setText(getString(R.string.cart_action_pay, price.toPriceFormat()))
                } else {
                    viewBinding.buttonCheckout?.setText(getString(R.string.cart_action_checkout, price.toPriceFormat()))
                }
                viewBinding.buttonCheckout?.isEnabled = enabled
            }

            getDeliveryAddressEvent().observeLiveData {
                val title = getString(R.string.alert_invalid_delivery_address_title)
                val message = getString(R.string.alert_invalid_delivery_address_message)

                // The first lambda calls openDeliveryTime and the second openPaymentSelection; the
                // pickup-point dialog below passes the same two calls in the opposite order.
                AlertDialogFactory.showInvalidDeliveryAddressOrPointDialog(
                    requireContext(),
                    title,
                    message,
                    getString(R.string.alert_invalid_delivery_address_action_other_delivery),
                    getString(R.string.alert_invalid_delivery_address_action_select_pickup),
                    {
                        checkoutViewModel.openDeliveryTime()
                    },
                    {
                        checkoutViewModel.openPaymentSelection()
                    },
                )
                // Each time the dialog is shown, the same title and message are also logged as an
                // app error.
                val screen = transform("error_app")
                BaseAnalytics.log {
                    it.logAppError(
                        screen,
                        title,
                        message,
                    )
                }
            }

            // Same flow as the delivery-address event, with pickup-point strings and swapped
            // actions.
            getPickupPointEvent().observeLiveData {
                val title = getString(R.string.alert_invalid_pickup_point_title)
                val message = getString(R.string.alert_invalid_pickup_point_message)

                AlertDialogFactory.showInvalidDeliveryAddressOrPointDialog(
                    requireContext(),
                    title,
                    message,
                    getString(R.string.alert_invalid_pickup_point_action_other_point),
                    getString(R.string.alert_invalid_pickup_point_action_select_delivery),
                    {
                        checkoutViewModel.openPaymentSelection()
                    },
                    {
                        checkoutViewModel.openDeliveryTime()
                    },
                )

                val screen = transform("error_app")
                BaseAnalytics.log {
                    it.logAppError(
                        screen,
                        title,
                        message,
                    )
                }
            }

            getReceiveReceiptsEnabled().observeLiveData {
                // Setting isChecked programmatically does not fire the click listener from
                // restoreState, so this does not echo back into setReceiveReceipts.
                viewBinding.switchCartReceiveReceipts.isChecked = it
            }

            // The pair's first value shows or hides the group; the second is only logged, and each
            // emission with showSwitcher true logs the view event again.
            getReceiptsPairLive().observeLiveData { (showSwitcher, isChecked) ->
                viewBinding.cartReceiveReceiptsGroupView.run {
                    if (showSwitcher) {
                        visible()
                        BaseAnalytics.log {
                            it.logViewReceiptSwitcher(isChecked)
                        }
                    } else {
                        gone()
                    }
                }
            }

            getEmailUpdateResultLive().observeLiveData { types ->
                handleResult(types)
                // handleResult sees every state first; only Success goes on to placeOrder, so the
                // order is placed only after the email update succeeds, and states other than
                // Success and Error do nothing more.
                when (types) {
                    is Resource.Success -> {
                        this.placeOrder()
                    }
                    is Resource.Error -> {
                        showError(types.error)
                    }
                    else -> {
                    }
                }
            }

            this.getOrderResultLive().observeLiveData { types ->
                viewBinding.buttonCheckout?.applyState(types)
                when (types) {
                    is Resource.Success -> {
                        val order = types.data

                        // The order is stored in the activity-scoped OrderSharedViewModel before
                        // navigating, so it is already set when the success screen opens.
                        orderSharedViewModel.showOrder(order)
                        paymentSharedViewModel.resetFilters()
                        FragmentNavigation.openOrderSuccess(this@CheckoutFragment)
                    }
                    is Resource.Error -> {
                        val cause = types.error.throwable
                        // CheckoutUseCase.Failure errors are not shown through showError here; any
                        // other throwable is.
                        if (cause !is CheckoutUseCase.Failure) {
                            showError(types.error)
                        }
                    }
                    else -> {
                    }
                }
            }

            getDeliveryTimeEvent().observeLiveData {
                val context = requireContext()
                // Single-action alert whose button opens the payment method list.
                AlertDialogFactory.createAlert2(
                    context,
                    getString(R.string.alert_payment_offline_forbidden_title),
                    getString(R.string.alert_payment_offline_forbidden_message),
                    getString(R.string.alert_payment_offline_forbidden_change),
                    {
                        checkoutViewModel.openPaymentMethods()
                    },
                ).show()
            }

            getNotificationLive().observeLiveData { types ->
                if (types is Resource.Success) {
                    AlertDialogFactory.createNotificationAlert(requireContext(), types.data).show()
                }
            }

            getPaymentMethodsLive().observeLiveData { types ->
                if (types is Resource.Success) {
                    // The first method flagged selected wins; with none selected the view model is
                    // told null and the group is hidden, while non-Success states hide the group
                    // without notifying the view model.
                    val selectedMethod = types.data.firstOrNull { it.selected }
                    if (selectedMethod != null) {
                        checkoutViewModel.onPaymentMethodSelected(selectedMethod)
                        viewBinding.cartPaymentGroupView.setPaymentMethod(selectedMethod)
                        viewBinding.cartPaymentGroupView.visible()
                    } else {
                        checkoutViewModel.onPaymentMethodSelected(null)
                        viewBinding.cartPaymentGroupView.gone()
                    }
                } else {
                    viewBinding.cartPaymentGroupView.gone()
                }
            }

            getPromoCodeResetEvent().observeLiveData {
                // A promo code reset clears the whole shared cart, not only the code.
                cartSharedViewModel.clearCart()
            }
        }

        // The email comes from the activity-scoped EmailViewModel and is copied into the checkout
        // view model on every change.
        sharedViewModel.email.observeLiveData { email ->
            checkoutViewModel.updateEmail(email)
        }

        cartSharedViewModel.run {
            cartLiveData.observeLiveData { types ->
                types.dataOrNull()?.let {
                    viewBinding.cartAmountGroupView.setCart(it)
                    checkoutViewModel.onCartUpdated(it)
                }
            }
            paymentMethodEventView.observeLiveData {
                checkoutViewModel.updatePaymentMethod(it)
            }

            errorEventView.observeLiveData {
                // After showing the error, the back stack is popped to cartFragment with inclusive
                // false, leaving the cart screen on top.
                showError(it)
                findNavController().popBackStack(R.id.cartFragment, false)
            }

            invalidBundleEventView.observeLiveData { invalidBundle ->
                findNavController().popBackStack(R.id.cartFragment, false)
                FragmentNavigation.navigate(
                    this@CheckoutFragment,
                    CartFlowFragmentDirections.actionToCartInvalid(
                        invalidBundle,
                        FromDestination.CART,
                    ),
                )
            }
        }
    }

    /**
     * The bundle is not read; this only installs callbacks and initial view state.
     */
    override fun restoreState(bundle: Bundle?) {
        viewBinding.run {
            addFabNavigation(
                imageRes = R.drawable.ic_arrow_left,
            ) {
                FragmentNavigation.navigateBack(this@CheckoutFragment)
            }

            cartAddressGroupView.setCallbacks(
                CartAddressGroupView2.Callbacks(
                    clickCallback = {
                        checkoutViewModel.openDeliveryAddress()
                    },
                    editAddressCallback = {
                        checkoutViewModel.openPickupPoints()
                    },
                    infoAddressCallback = { address ->
                        BaseAnalytics.log {
                            it.logClickCheckoutAddressInfo()
                        }
                        AlertDialogFactory.showCheckoutDeliveryAddressInfoAlert(requireContext(), address)
                    },
                ),
            )

            // Gives the datetime group its parameters immediately instead of waiting for the
            // LiveData observer in initViews.
            cartDatetimeGroupView.setParams(checkoutViewModel.getCheckoutParams())

            // The picker is shown in childFragmentManager under a fixed tag, and the chosen date
            // returns through onDateSelected because this fragment implements
            // DatePickerFragment.Listener.
            cartDatetimeGroupView.setDateCallbacks(
                onDateChangeClick = { date ->
                    FragmentNavigation.hideKeyboard(this@CheckoutFragment)
                    DatePickerFragment.newInstance(date).show(childFragmentManager, "DatePickerFragment")
                },
                onTimeSelected = {
                    checkoutViewModel.onDeliveryTimeChanged(it)
                },
            )

            cartAmountGroupView.setBonusesCallbacks(
                CartAmountBonusesGroupViewBase.BonusesCallbacks(
                    clickBonusesSelect = {
                        checkoutViewModel.openLoyaltyProgram()
                    },
                    clickBonusesInfo = {
                        checkoutViewModel.openDeliveryOptions()
                    },
                    clickPromocode = {
                        checkoutViewModel.openCheckoutStep()
                    },
                ),
            )

            // Edit opens payment methods, and the value passed to priceCallback is forwarded as
            // the tip.
            cartPaymentGroupView.setActionCallbacks(
                editCallback = {
                    checkoutViewModel.openPaymentMethods()
                },
                priceCallback = {
                    checkoutViewModel.setTip(it)
                },
            )

            cartCommentGroupView.run {
                setCallbacks(
                    callback = {
                        checkoutViewModel.setComment(it)
                    },
                )

                // The scroll view is passed so the comment group can scroll itself into view when
                // focused.
                setOnFocusScrollListener(scrollView)

                // Focus styling follows keyboard visibility: shown applies focus, hidden removes
                // it.
                useKeyboardCallbacks(
                    onShown = { applyFocus(true) },
                    onHidden = { applyFocus(false) },
                )
            }

            switchCartReceiveReceipts.setOnClickListener {
                // A CompoundButton toggles before its click listener runs, so isChecked here is
                // the new state.
                checkoutViewModel.setReceiveReceipts(switchCartReceiveReceipts.isChecked)
            }

            buttonCheckout.setOnClickListener {
                // The keyboard is hidden before submitting so it does not cover any dialog or
                // result that follows.
                FragmentNavigation.hideKeyboard(this@CheckoutFragment)
                checkoutViewModel.submitOrder()
            }
        }
    }

    /**
     * Nothing to set up here; all wiring happens in initViews and restoreState.
     */
    override fun initialize() {
    }

    override fun onDateSelected(selectedDate: Date) {
        // Only the date is forwarded; time changes reach the view model separately through
        // onTimeSelected.
        viewBinding.cartDatetimeGroupView.setSelectedDate(selectedDate)
    }

    /**
     * Cancelling the picker leaves the current date unchanged.
     */
    override fun onPickerCancelled() = Unit
}
