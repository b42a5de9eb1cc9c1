/*
 * Shows one order's details in a bottom sheet and drives its payment, rating, cancel and repeat
 * actions. Order data comes from OrderDetailsViewModel (initial load, refresh and timer updates)
 * and from activity-scoped shared view models (active order list, pending and confirmed orders).
 * Each source ends in either setupOrder for a full bind or updateOrder for a partial one. Payment
 * runs through PaymentSharedViewModelV2: the fragment hands it the payment intent, then reacts to
 * its state with progress, a 3ds dialog or an external browser, and resumes state updates when the
 * user comes back. Clicks go to the view model, whose LiveData outputs trigger navigation or alert
 * dialogs; loading begins when reloadOrder passes the navigation arguments to init.
 */
package ru.cynetro.mybox.presentation.features.order

import adapter.OrderItemsAdapter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.ui.extensions.formatDate
import app.ui.extensions.gone
import app.ui.extensions.mainNavController
import app.ui.extensions.navigateSafelyInMain
import app.ui.extensions.openFileUrl
import app.ui.extensions.openUrl
import app.ui.extensions.setDeliveryFloor
import app.ui.extensions.setDeliveryFlat
import app.ui.extensions.setDeliveryPorch
import app.ui.extensions.setOrderStatusColor
import app.ui.extensions.setOrderStatusText
import app.ui.extensions.setVisibleIf
import app.ui.extensions.toPriceFormat
import app.ui.extensions.visible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import javax.inject.Inject
import navigation.OrderDetailsFragmentDirections
import app.ui.binding.OrderDetailsBinding as FragmentOrderDetailsBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.managers.PointReviewBannerManager
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.Payment3ds
import ru.cynetro.mybox.domain.models.PaymentState
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.domain.models.takeVisible
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Payment3dsDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.cart.payment.PaymentMethodFragment
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.cynetro.mybox.presentation.shared.OrderSharedViewModel
import ru.cynetro.mybox.presentation.shared.PaymentSharedViewModelV2
import ru.cynetro.mybox.utils.browser.Browser
import ru.mybox.app.R

/**
 * Implementing Payment3dsDialogFragment.Callback lets the dialog created in show3dsDialog, which
 * targets this fragment, report back through onAuthorizationCompleted and onAuthorizationFailed.
 */
class OrderDetailsFragment : BaseBottomDialogFragment(), Payment3dsDialogFragment.Callback {

    companion object {
    }

    private val viewBinding by viewBinding(FragmentOrderDetailsBinding::bind)

    private val args by navArgs<OrderDetailsFragmentArgs>()
    /**
     * Both values are read lazily from the navigation arguments, so the arguments are only touched
     * on first use, once the fragment is attached.
     */
    private val orderId by lazy { args.orderId }
    private val behaviour by lazy { args.behaviour }

    /**
     * Only orderViewModel is scoped to this fragment; the other three are activity-scoped and so
     * are shared with the other fragments of the same activity.
     */
    private val orderViewModel by viewModels<OrderDetailsViewModel>()
    private val paymentSharedViewModel by activityViewModels<PaymentSharedViewModelV2>()
    private val orderSharedViewModel by activityViewModels<OrderSharedViewModel>()
    private val cartSharedViewModel by activityViewModels<CartSharedViewModel>()

    @Inject
    lateinit var itemsAdapter: OrderItemsAdapter

    @Inject
    lateinit var pointReviewBannerManager: PointReviewBannerManager

    /**
     * Set just before a payment redirect opens in the browser and cleared in onResume, so payment
     * state updates are retried exactly once per redirect.
     */
    private var awaitingBrowserReturn = false

    override val draggableEnabled = true

    override fun onBindViewModel() {
        // While orderRefresh has no value yet, the initial result binds the order with
        // cancelledAsCompleted true, so a cancelled order shows the final flipper child. After any
        // refresh value exists, this observer only drives the state container, and a late initial
        // result cannot overwrite refreshed data.
        observeLiveData(orderViewModel.orderResult) {
            viewBinding.stateContainer.setStateFromResult(it)
            if (orderViewModel.orderRefresh.value == null && it is Resource.Success) {
                setupOrder(it.data, true)
            }
        }
        // A refreshed order is bound with cancelledAsCompleted false, so a cancelled order shows
        // its progress view. It is also pushed into the shared view model so other screens see the
        // same order.
        observeLiveData(orderViewModel.orderRefresh) {
            handleResult(it)
            when (it) {
                is Resource.Success -> {
                    setupOrder(it.data, false)
                    orderSharedViewModel.selectOrderAndRefresh(it.data)
                }
                is Resource.Error -> showError(it.error)
                else -> Unit
            }
        }
        // Timer results only do the partial rebind; content state, items, address and comment stay
        // as they are.
        observeLiveData(orderViewModel.timerOrder) {
            updateOrder(it)
        }
        observeLiveData(orderViewModel.paymentMethodsResult) {
            // A successful result containing a method flagged selected picks it and shows the
            // group. A successful result with no such method clears the selection and hides the
            // group. Loading or error results hide the group but leave the selection untouched.
            val paymentMethodToSelect = if(it is Resource.Success) it.data.firstOrNull { method -> method.selected } else null
            if (paymentMethodToSelect != null) {
                orderViewModel.selectPaymentMethod(paymentMethodToSelect)
                viewBinding.cartPaymentGroupView.setPaymentMethod(paymentMethodToSelect)
                viewBinding.cartPaymentGroupView.visible()
            } else {
                if (it is Resource.Success) {
                    orderViewModel.selectPaymentMethod(null)
                }
                viewBinding.cartPaymentGroupView.gone()
            }
        }
        // Receives the Boolean set by the like and dislike buttons in onSetupLayout and opens the
        // rate screen for this order with it.
        observeLiveData(orderViewModel.paymentEnabled) { rate ->
            navigateSafelyInMain(OrderDetailsFragmentDirections.orderRate(orderId, rate))
        }
        // Confirming the repeat-order dialog passes the same order back to onOrderChanged.
        observeLiveData(orderViewModel.orderUpdate) { order ->
            AlertDialogFactory.showRepeatOrderDialog(requireContext(), order) { orderViewModel.onOrderChanged(order) }
        }
        // This is the result of the repeat flow that buttonRepeat starts through checkCartEmpty,
        // and the button mirrors its loading state. On success the bundle is handed to the shared
        // cart, the sheet is dismissed and the cart flow opens.
        observeLiveData(orderViewModel.cartBundle) {
            viewBinding.buttonRepeat.applyState(it)
            when (it) {
                is Resource.Success -> {
                    cartSharedViewModel.repeat(it.data)
                    dismiss()
                    navigateSafelyInMain(OrderDetailsFragmentDirections.cartFlow())
                }
                is Resource.Error -> {
                    showError(it.error)
                }
                else -> Unit
            }
        }
        // Opens the payment method picker with the ORDER origin and the emitted list converted to
        // an array for the navigation argument.
        observeLiveData(orderViewModel.paymentMethods) {
            navigateSafelyInMain(
                OrderDetailsFragmentDirections.paymentMethod(
                    PaymentMethodFragment.FromArg.ORDER,
                    it.toTypedArray()
                )
            )
        }
        observeLiveData(orderViewModel.orderPayment) {
            navigateSafelyInMain(OrderDetailsFragmentDirections.paymentCard(it))
        }
        observeLiveData(orderViewModel.paymentIntent) { paymentIntent ->
            paymentSharedViewModel.startPayment(paymentIntent)
        }
        observeLiveData(orderViewModel.navigation) {
            navigateSafelyInMain(OrderDetailsFragmentDirections.support())
        }
        // Opens the cancel screen for this order via the main nav controller directly.
        observeLiveData(orderViewModel.cancel) {
            mainNavController().navigate(OrderDetailsFragmentDirections.orderCancel(orderId))
        }
        // The success alert falls back to an empty number. Dismissing it asks the view model for
        // an app rating, which can then surface through shouldRate.
        observeLiveData(orderViewModel.paidOrder) { order ->
            AlertDialogFactory.createAlert2(
                requireContext(),
                getString(R.string.alert_payment_success_title),
                getString(R.string.alert_payment_success_message, order.number ?: ""),
                getString(R.string.action_good)
            ).apply {
                setOnDismissListener { orderViewModel.requestRateApp() }
            }.show()
        }
        // Every emission shows the same payment-cancelled alert; the emitted value itself is not
        // used.
        observeLiveData(orderViewModel.error) {
            AlertDialogFactory.createAlert2(
                requireContext(),
                getString(R.string.alert_payment_cancelled_title),
                getString(R.string.alert_payment_cancelled_message),
                getString(R.string.action_good)
            ).show()
        }
        observeLiveData(orderViewModel.errorMessage) {
            showError(it)
        }
        // The gift image loads through Glide and falls back to the bundled gift drawable on error.
        // Tapping opens the gift URL in a web view, or an empty URL when none is set. Any
        // non-success result hides the banner.
        observeLiveData(orderViewModel.gift) {
            if (it is Resource.Success) {
                val data = it.data
                Glide.with(requireContext())
                    .load(data.imageUrl)
                    .error(ContextCompat.getDrawable(requireContext(), R.drawable.img_order_gift))
                    .into(viewBinding.imageViewOrderGift)
                viewBinding.viewOrderGift.setOnClickListener {
                    val url = data.url
                    navigateSafelyInMain(OrderDetailsFragmentDirections.webView(url ?: "", false))
                }
                viewBinding.viewOrderGift.visible()
            } else {
                viewBinding.viewOrderGift.gone()
            }
        }
        // Only a true value shows the rate dialog, and its callback postpones the rating request.
        observeLiveData(orderViewModel.shouldRate) { shouldRate ->
            if (shouldRate) {
                AlertDialogFactory.showRateAppDialog(requireContext()) { orderViewModel.postponeRateApp() }
            }
        }

        observeLiveData(orderSharedViewModel.paymentMethod) {
            orderViewModel.onPaymentMethodsChanged(it)
        }
        // If this order is in the shared active list, it is rebound partially from that copy;
        // otherwise the view model is asked to fetch it by timer.
        observeLiveData(orderSharedViewModel.activeOrderList) { activeOrders ->
            val orderData = activeOrders.firstOrNull { it.id == orderId }
            if (orderData != null) {
                updateOrder(orderData)
            } else {
                orderViewModel.updateOrderByTimer(orderId)
            }
        }
        // Picks the flipper child from the pending order's rating. True shows child 2 with the
        // like text, false shows child 2 with the dislike text, and no rating shows child 3.
        observeLiveData(orderSharedViewModel.pendingOrder) { order ->
            val rate = order.rateValueOrNull()
            if (rate == true) {
                viewBinding.viewFlipperOrderDetailsProgress.displayedChild = 2
                viewBinding.textViewOrderDetailsFeedbackResult.setText(R.string.order_details_feedback_like)
            } else if (rate == false) {
                viewBinding.viewFlipperOrderDetailsProgress.displayedChild = 2
                viewBinding.textViewOrderDetailsFeedbackResult.setText(R.string.order_details_feedback_dislike)
            } else {
                viewBinding.viewFlipperOrderDetailsProgress.displayedChild = 3
            }
        }
        observeLiveData(orderSharedViewModel.confirmedOrder) { order ->
            setupOrder(order, false)
        }
        // The payment states map to UI steps: Pending shows progress, WaitFor3ds opens the 3ds
        // dialog, Redirect opens the browser, Success notifies the view model and leaves the
        // screen, and Failure hides progress and reports the error.
        observeLiveData(paymentSharedViewModel.paymentState) { paymentState ->
            when (paymentState) {
                is PaymentState.Pending -> {
                    showProgress()
                }
                is PaymentState.WaitFor3ds -> {
                    show3dsDialog(paymentState.payment3ds)
                }
                is PaymentState.Redirect -> {
                    openPaymentUrl(paymentState.redirectUrl)
                }
                is PaymentState.Success -> {
                    orderViewModel.onPaymentSuccess()
                    // After a successful payment the back stack pops to the flow root this sheet
                    // belongs to: CREATED and DASHBOARD go to the dashboard flow, PROFILE to the
                    // profile flow. Passing false keeps that root destination itself.
                    when (behaviour) {
                        OrderDetailsFragment.Behaviour.CREATED, OrderDetailsFragment.Behaviour.DASHBOARD -> {
                            mainNavController().popBackStack(R.id.dashboardFlowFragment, false)
                        }
                        OrderDetailsFragment.Behaviour.PROFILE -> {
                            mainNavController().popBackStack(R.id.profileFlowFragment, false)
                        }
                    }
                }
                is PaymentState.Failure -> {
                    // Progress is dismissed before the error is handed on, so any error UI the
                    // view model triggers is not covered by the spinner.
                    dismissProgress()
                    orderViewModel.onPaymentError(paymentState.error)
                }
            }
        }
        // A completed signal from the shared payment view model is reported here as a cancelled
        // payment.
        observeLiveData(paymentSharedViewModel.completed) {
            orderViewModel.onPaymentCancelled()
        }
    }

    override fun initViews() {
        // The first load starts here; the state container's retry callback calls the same
        // reloadOrder.
        reloadOrder()
    }

    /**
     * All click handlers only forward to the view model; the resulting navigation and dialogs come
     * from the observers in onBindViewModel.
     */
    override fun onSetupLayout(bundle: Bundle?) {
        with(viewBinding) {
            attachStateContainer(stateContainer)
            stateContainer.setReloadCallback { reloadOrder() }
            buttonOrderDetailsRemove.setOnClickListener {
                orderViewModel.requestCancel()
            }
            buttonOrderDetailsLike.setOnClickListener {
                orderViewModel.setPaymentEnabled(true)
            }
            buttonOrderDetailsDislike.setOnClickListener {
                orderViewModel.setPaymentEnabled(false)
            }
            recyclerViewOrderDetailsItems.adapter = itemsAdapter
            // The first callback re-requests payment methods, whose result arrives through
            // paymentMethods and opens the picker; the second action is left unset.
            cartPaymentGroupView.setActionCallbacks(
                {
                    orderViewModel.updatePaymentMethods()
                },
                null
            )
            cartAmountGroupView.setReceiptAction { link ->
                requireContext().openFileUrl(link)
            }
            buttonPay.setOnClickListener { orderViewModel.onPayClicked() }
            buttonSupport.setOnClickListener { orderViewModel.onNavigationRequested() }
            buttonRepeat.setOnClickListener { orderViewModel.checkCartEmpty() }
        }
    }

    override fun onResume() {
        super.onResume()
        if (awaitingBrowserReturn) {
            // The flag is cleared before retrying, so later resumes without a new redirect do not
            // retry again.
            awaitingBrowserReturn = false
            paymentSharedViewModel.retryPaymentStateUpdates()
        }
    }

    override fun getDefaultType() = BaseBottomDialogFragment.Type.MEDIUM

    override fun getLayoutId(): Int = R.layout.fragment_order_details

    override fun onAuthorizationCompleted(md: String, paRes: String) {
        // The callback delivers md before paRes, while onThreeDsConfirmed takes them in the
        // opposite order, so the arguments are swapped on purpose.
        paymentSharedViewModel.onThreeDsConfirmed(paRes, md)
    }

    override fun onAuthorizationFailed(html: String?) {
        // The html passed by the dialog is not forwarded; only the failure itself is reported.
        paymentSharedViewModel.on3dsFailed()
    }

    // Screen name reported with analytics events sent from this screen
    override fun transform(event: String): String? {
        // screen_view always maps to the order status screen. The three banner and error events
        // name the card details screen while it is the current destination, and otherwise depend
        // on behaviour. Any other event yields null.
        return when (event) {
            "screen_view" -> "order_status_screen"
            "view_inapp_banner",
            "error_app",
            "close_inapp" -> {
                when (mainNavController().currentDestination?.id) {
                    R.id.paymentCardFragment -> "card_details_screen"
                    else -> {
                        if (behaviour == Behaviour.PROFILE) {
                            "order_profile_screen"
                        } else {
                            "order_status_screen"
                        }
                    }
                }
            }
            else -> null
        }
    }

    /**
     * Full bind used for loaded, refreshed and confirmed orders. cancelledAsCompleted only affects
     * setupContentState.
     */
    private fun setupOrder(order: Order, cancelledAsCompleted: Boolean) {
        setupHeader(order)
        setupStatus(order)
        setupContentState(order, cancelledAsCompleted)
        setupReviewLink(order)
        setupOrderItems(order)
        viewBinding.cartAmountGroupView.bindOrder(order)
        setupAddress(order)
        setupComment(order)
        updatePayButtons(order)
    }

    private fun setupHeader(order: Order) {
        with(viewBinding) {
            textViewOrderDetailsNumber.text = getString(R.string.order_list_item_title, order.number)
            textViewOrderDetailsDate.text = order.createdAt.formatDate()
            // The remove (cancel) button is shown only while the order reports itself cancellable.
            buttonOrderDetailsRemove.setVisibleIf { order.isCancellable() }
        }
    }

    private fun setupStatus(order: Order) {
        with(viewBinding) {
            textViewOrderDetailsStatus.setOrderStatusText(order)
            textViewOrderDetailsStatus.setOrderStatusColor(order)
        }
    }

    /**
     * Flipper children are 0 progress view, 1 rating prompt, 2 feedback result (set by the
     * pendingOrder observer) and 3 final state. Checks run in the order rateAvailable, completed,
     * cancelled. For example, a cancelled order from the initial load gets child 3, while the same
     * order from a refresh gets child 0 with its progress set.
     */
    private fun setupContentState(order: Order, cancelledAsCompleted: Boolean) {
        with(viewBinding) {
            if (order.rateAvailable()) {
                viewFlipperOrderDetailsProgress.displayedChild = 1
            } else if (order.isCompleted()) {
                viewFlipperOrderDetailsProgress.displayedChild = 3
            } else if (order.isCancelled()) {
                if (cancelledAsCompleted) {
                    viewFlipperOrderDetailsProgress.displayedChild = 3
                } else {
                    orderProgress.setOrder(order)
                    viewFlipperOrderDetailsProgress.displayedChild = 0
                }
            } else {
                orderProgress.setOrder(order)
                viewFlipperOrderDetailsProgress.displayedChild = 0
            }
        }
    }

    private fun setupReviewLink(order: Order) {
        with(viewBinding) {
            // The banner appears only for a non-empty link. A click first reports the banner tap
            // to the manager and then opens the link.
            val link = pointReviewBannerManager.getReviewLinkOnOrderScreen(order)
            if (!link.isNullOrEmpty()) {
                viewOrderReviewLink.visible()
                viewOrderReviewLink.setOnClickListener {
                    pointReviewBannerManager.onOrderScreenBannerClicked(order)
                    requireContext().openUrl(link)
                }
            } else {
                viewOrderReviewLink.gone()
            }
        }
    }

    private fun setupOrderItems(order: Order) {
        with(viewBinding) {
            // Items pass through takeVisible before display. A null list becomes empty for the
            // adapter and hides the whole items container.
            val visibleItems = order.cartItems?.takeVisible()
            itemsAdapter.setItems(visibleItems ?: emptyList())
            containerOrderDetailsItems.setVisibleIf { !visibleItems.isNullOrEmpty() }
        }
    }

    private fun setupAddress(order: Order) {
        with(viewBinding) {
            when (order.deliveryType) {
                DeliveryType.PICKUP -> {
                    // A missing pickup point returns from setupAddress, leaving all address
                    // containers as they were; the same holds for a missing delivery address
                    // below, and other delivery types change nothing.
                    val point = order.point ?: return
                    textViewOrderDetailsPickupTitle.text = point.name
                    textViewOrderDetailsPickupAddress.text = point.address
                    containerOrderDetailsPickup.visible()
                    containerOrderDetailsDeliveryAddress.gone()
                    containerOrderDetailsCommentAddress.gone()
                    val navigationLink = point.navigationLink
                    if (!navigationLink.isNullOrEmpty()) {
                        textViewOrderDetailsPickupNavigate.setOnClickListener {
                            requireContext().openUrl(navigationLink)
                            BaseAnalytics.withAnalytics { it.logHowToGetButtonClick() }
                        }
                        textViewOrderDetailsPickupNavigate.visible()
                        BaseAnalytics.withAnalytics { it.logViewHowToGetButton() }
                    } else {
                        textViewOrderDetailsPickupNavigate.setOnClickListener(null)
                        textViewOrderDetailsPickupNavigate.gone()
                    }
                }
                DeliveryType.DELIVERY -> {
                    val deliveryAddress = order.deliveryAddress ?: return
                    textViewOrderDetailsAddressStreetAndHouse.text = deliveryAddress.streetAndHouse
                    textViewOrderDetailsAddressFlat.setDeliveryFlat(deliveryAddress.flat)
                    textViewOrderDetailsAddressFlat.setVisibleIf { !deliveryAddress.flat.isNullOrBlank() }
                    // A null private flag counts as not private. When private is true, porch and
                    // floor are blanked and hidden, and the flat line is hidden even though it was
                    // just made visible for a non-blank flat.
                    if (deliveryAddress.`private` != true) {
                        textViewOrderDetailsAddressPorch.setDeliveryPorch(deliveryAddress.porch)
                        textViewOrderDetailsAddressFloor.setDeliveryFloor(deliveryAddress.floor)
                        // The porch and floor row stays visible if either value is non-blank, e.g.
                        // porch "2" with no floor.
                        containerOrderDetailsDeliveryAddressPorchAndFloor.setVisibleIf { !deliveryAddress.porch.isNullOrBlank() || !deliveryAddress.floor.isNullOrBlank() }
                    } else {
                        textViewOrderDetailsAddressPorch.text = ""
                        textViewOrderDetailsAddressFloor.text = ""
                        textViewOrderDetailsAddressFlat.gone()
                        containerOrderDetailsDeliveryAddressPorchAndFloor.gone()
                    }
                    containerOrderDetailsPickup.gone()
                    containerOrderDetailsDeliveryAddress.visible()
                    // Blank delivery comments are cleared and hidden so text from an earlier bind
                    // does not linger.
                    if (!deliveryAddress.comment.isNullOrBlank()) {
                        textViewOrderDetailsCommentAddress.text = deliveryAddress.comment
                        containerOrderDetailsCommentAddress.visible()
                    } else {
                        textViewOrderDetailsCommentAddress.text = ""
                        containerOrderDetailsCommentAddress.gone()
                    }
                }
                else -> { }
            }
        }
    }

    private fun setupComment(order: Order) {
        viewBinding.textViewOrderDetailsCommentOrder.text = order.comment
        // The order comment is always assigned; the container is hidden when it is null or blank.
        viewBinding.containerOrderDetailsCommentOrder.setVisibleIf { !order.comment.isNullOrBlank() }
    }

    private fun updatePayButtons(order: Order) {
        with(viewBinding) {
            // Checks run in priority order: an order needing payment shows only the pay button
            // with its total, an active order shows only support, and anything else shows only
            // repeat. A missing amount displays Price.EMPTY.
            when {
                order.isNeedPayment() -> {
                    val total = order.amount?.total ?: Price.EMPTY
                    buttonPay.setText(getString(R.string.cart_action_pay, total.toPriceFormat()))
                    buttonPay.visible()
                    buttonSupport.gone()
                    buttonRepeat.gone()
                }
                order.isActive() -> {
                    buttonPay.gone()
                    buttonSupport.visible()
                    buttonRepeat.gone()
                }
                else -> {
                    buttonPay.gone()
                    buttonSupport.gone()
                    buttonRepeat.visible()
                }
            }
        }
    }

    private fun show3dsDialog(payment3ds: Payment3ds) {
        // The dialog targets this fragment with request code -1, which is how its Callback methods
        // reach it. It is shown in the parent fragment manager under the tag "3ds".
        Payment3dsDialogFragment.newInstance(payment3ds)
            .apply { setTargetFragment(this@OrderDetailsFragment, -1) }
            .show(parentFragmentManager, "3ds")
    }

    private fun openPaymentUrl(url: String) {
        // The flag is set before the browser opens, so onResume on return knows to restart payment
        // state updates.
        awaitingBrowserReturn = true
        Browser.openUrl(requireContext(), url)
    }

    /**
     * Partial rebind for timer and active-list updates. It skips content state, items, address and
     * comment, and calls orderProgress.updateOrder instead of setOrder without changing the
     * flipper child.
     */
    private fun updateOrder(order: Order) {
        setupHeader(order)
        setupStatus(order)
        viewBinding.orderProgress.updateOrder(order)
        setupReviewLink(order)
        viewBinding.cartAmountGroupView.bindOrder(order)
        updatePayButtons(order)
    }

    private fun reloadOrder() {
        // Passes both navigation arguments to the view model, which then emits through the
        // observers set up in onBindViewModel.
        orderViewModel.init(orderId, behaviour)
    }

    /**
     * Chooses the flow root popped to after a successful payment and the analytics screen name
     * returned by transform.
     */
    enum class Behaviour {
        CREATED,
        PROFILE,
        DASHBOARD
    }
}
