/*
 * Runs the cart screen: view callbacks forward user actions to a screen-local CartViewModel or to
 * activity-scoped shared view models, and observers turn their LiveData into view updates, dialogs
 * and navigation. onSetupLayout wires the views, initialize asks the shared model to refresh the
 * cart, and onBindViewModel registers every observer. The isUserLoaded flag is shared state
 * between these steps. It is set only by the updateCart callback, and until it is true, loading
 * and errors appear as whole-screen states and cart contents are not rendered. After that, loading
 * shows a progress dialog and errors show a message instead.
 */
package ru.cynetro.mybox.presentation.features.cart

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf
import app.ui.extensions.gone
import extensions.navigate
import extensions.navigateBack
import extensions.navigateTo
import app.ui.extensions.visible
import javax.inject.Inject
import navigation.CartFlowFragmentDirections
import recycler.DividerItemDecorator
import app.ui.binding.CartBinding2 as FragmentCartBinding
import app.ui.binding.GoToMainBinding as FragmentCartEmptyBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.isEmpty
import ru.cynetro.mybox.domain.models.takeVisible
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.FlowFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.cart.invalid.FromDestination
import ru.cynetro.mybox.presentation.features.cart.views.CartAmountBonusesGroupViewBase
import ru.cynetro.mybox.presentation.features.deliveryaddress.DeliveryAddressFragment
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.presentation.features.product.ProductFragment
import ru.cynetro.mybox.presentation.flows.CartFlowFragment
import ru.cynetro.mybox.presentation.shared.AddressSharedViewModel
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.cynetro.mybox.presentation.shared.MenuFiltersViewModel
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.mybox.app.R
import app.settings.RecommendationsConfig

class CartFragment: BaseFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_cart

    /**
     * Scoped to this fragment. The three models below are activity-scoped, so cart, address and
     * filter changes made here are seen by other screens in the same activity.
     */
    private val viewModel: CartViewModel by viewModels()
    /*Общая для всего приложения вью-модель*/
    private val cartSharedViewModel: CartSharedViewModel by activityViewModels()
    private val addressSharedViewModel: AddressSharedViewModel by activityViewModels()
    private val menuFiltersViewModel: MenuFiltersViewModel by activityViewModels()
    private val viewBinding by viewBinding(FragmentCartBinding::bind)

    @Inject lateinit var cartAdapter: CartAdapter

    /**
     * Two injected instances of the same adapter type, one per recommendation row. Each gets its
     * own callbacks, so highlights and submitted products stay separate.
     */
    @Inject lateinit var cartRecommendationAdapter1: CartRecommendationAdapter
    @Inject lateinit var cartRecommendationAdapter2: CartRecommendationAdapter

    //Выставляется по результату обновления корзины
    private var isUserLoaded = false

    /**
     * Reads the navigation arguments of the grandparent fragment once, on first use in initialize.
     * The grandparent must be a CartFlowFragment; if it is null or of another type, the non-null
     * cast throws.
     */
    private val openBonusesRegistrationScreen: Boolean by lazy {
        ((parentFragment?.parentFragment as? FlowFragment) as CartFlowFragment).navArgs.openBonusesRegistrationScreen
    }

    /**
     * The same name is returned whatever event is passed.
     */
    override fun getScreenName(event: String): String = "cart_screen"

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(viewBinding) {
            addFabNavigation()

            //При ошибке кнопка перезагружает все данные
            stateContainer.setReloadCallback {
                // Reruns the whole startup, which also repeats the loyalty redirect when the flow
                // argument asks for it.
                initialize()
            }

            // The state container inflates this layout for its empty state. The button only
            // notifies the view model, and any navigation comes back through the observers in
            // onBindViewModel.
            stateContainer.addEmptyState(R.layout.fragment_cart_empty) { view ->
                FragmentCartEmptyBinding.bind(view).goToMainButton.setOnClickListener {
                    viewModel.onCartScreenShown()
                }
            }

            authView.setClickCallback {
                viewModel.notifyAuthRequired()
            }

            // Quantity changes and removals go to the shared model, tagged "cart". The change
            // callback opens the service kit screen by the item's id.
            cartItems.setAdapter(cartAdapter.apply {
                setCallbacks(
                    CartAdapter.Callbacks(
                        cartItemCallback = { viewModel.onCartItemClick(it) },
                        cartButton2Callbacks = CartButton2.Callbacks (
                            cartItemCallback = { item, newQuantity ->
                                cartSharedViewModel.updateCartItem(item, newQuantity, whereFrom = "cart")
                            }
                        ),
                        removeItemCallback = {
                                cartSharedViewModel.removeCartItem(it)
                        },
                        changeItemCallback = {
                            this@CartFragment.navigate(ScreenFactory.actionToServiceKit(it.id))
                        }
                    )
                )
            })
            ItemTouchHelper(DividerItemDecorator(requireContext())).attachToRecyclerView(cartItems)

            // The two recommendation rows are wired the same way. Only the ProductFragment.Source
            // value and the source string passed to updateProductShort tell them apart.
            recommendations1.setAdapter(cartRecommendationAdapter1.apply {
                setCallbacks(
                    CartRecommendationAdapter.Callbacks(
                        productCallback = {
                            ProductFragment.createWithDefaults(
                                productId = it.id,
                                source = ProductFragment.Source.CART_RECOMMENDATION_1
                            ).show(
                                childFragmentManager,
                                "ProductFragment"
                            )
                        },
                        cartButton2Callbacks = CartButton2.Callbacks(
                            productCallback = { product, newQuantity ->
                                cartSharedViewModel.updateProductShort(product, newQuantity, source = "recommendation1")
                            }
                        )
                    )
                )
            })

            recommendations2.setAdapter(cartRecommendationAdapter2.apply {
                setCallbacks(
                    CartRecommendationAdapter.Callbacks(
                        productCallback = {
                            ProductFragment.createWithDefaults(
                                productId = it.id,
                                source = ProductFragment.Source.CART_RECOMMENDATION_2
                            ).show(
                                childFragmentManager,
                                "ProductFragment"
                            )
                        },
                        cartButton2Callbacks = CartButton2.Callbacks(
                            productCallback = { product, newQuantity ->
                                cartSharedViewModel.updateProductShort(product, newQuantity, source = "recommendation2")
                            }
                        )
                    )
                )
            })

            // Mapping as coded: select goes to onBonusesSelectClick, info goes to onSignInClick,
            // and the promocode click goes to onAddressEditClick.
            amountGroup.setBonusesCallbacks(
                CartAmountBonusesGroupViewBase.BonusesCallbacks (
                    clickBonusesSelect = {
                        viewModel.onBonusesSelectClick()
                    },
                    clickBonusesInfo = {
                        viewModel.onSignInClick()
                    },
                    clickPromocode = {
                        viewModel.onAddressEditClick()
                    }
                )
            )

            bonusesRegistration.setOnClickListener {
                viewModel.onSignUpClick()
                // The banner click is logged with the "cart" label after the sign-up request has
                // been sent.
                BaseAnalytics.track { analytics ->
                    analytics.logClickLoyaltyBanner("cart")
                }
            }

            clearButton.setOnClickListener {
                // The cart is cleared only from the dialog's confirm callback. Dismissing the
                // dialog leaves it untouched.
                AlertDialogFactory.showCartClearDialog(requireContext()) {
                    cartSharedViewModel.clear(true)
                }
            }

            //Переход к чекауту
            checkout.setOnClickListener {
                // onCheckoutClick runs inside the callback, so the local model acts only after the
                // shared model's pre-checkout update has reported back.
                cartSharedViewModel.updateBeforeCheckout {
                    viewModel.onCheckoutClick()
                }
            }
        }
    }

    override fun hideKeyboard() {
        // Applies padding to the root view for the inset types chosen by windowInsetTypesOf, and
        // leaves consumption to Insetter's automatic mode.
        Insetter.builder().padding(windowInsetTypesOf(true, true)).consume(Insetter.CONSUME_AUTO).build().applyToView(requireView())
    }

    override fun initialize() {
        // The callback's boolean becomes isUserLoaded. Until it arrives, the cartLiveData observer
        // reacts only to Loading.
        cartSharedViewModel.updateCart {
            isUserLoaded = it
        }

        // Evaluated on every initialize, including reloads from the error state, so the loyalty
        // flow can start more than once.
        if (openBonusesRegistrationScreen) {
            viewModel.onLoyaltyClick()
        }
    }

    override fun onBindViewModel() {
        with(viewModel) {
            observeNavigationCommands(this)

            // Runs on each emitted user. For an unregistered user, every emission shows the banner
            // and logs another banner view event.
            observeLiveData(user) { user ->
                viewBinding.authView.bind(user)
                viewBinding.restClosedView.updateAvailability(user)
                viewBinding.amountGroup.bindUser(user)
                if (!user.isRegisteredInLoyaltyProgram) {
                    viewBinding.bonusesRegistration.visible()
                    BaseAnalytics.track { analytics ->
                        analytics.logViewLoyaltyBanner("cart")
                    }
                } else {
                    viewBinding.bonusesRegistration.gone()
                }
            }

            // A null or inactive notification clears the text as well as hiding the view, so no
            // stale message remains when it is next shown.
            observeLiveData(cartNotification) { notification ->
                if (notification != null && notification.isActive) {
                    viewBinding.bottomNotification.text = notification.getMessage(requireContext())
                    viewBinding.bottomNotification.visible()
                } else {
                    viewBinding.bottomNotification.text = ""
                    viewBinding.bottomNotification.gone()
                }
            }

            // Only the enabled flag reaches the view. The total price is read and left unused.
            observeLiveData(checkoutAction) { data ->
                @Suppress("UNUSED_VARIABLE") val totalPrice = data.totalPrice
                val isEnabled = data.isEnabled
                viewBinding.checkout.isEnabled = isEnabled
            }

            observeLiveData(authRequired) {
                this@CartFragment.navigateTo(CartFlowFragmentDirections.actionToLogin(LoginType.CART))
            }

            observeLiveData(cartItemEvents) {
                // A mutable item opens the product screen by its cart item id, so that entry can
                // be edited. Any other item opens by its product id, like a fresh product.
                if (it.mutable) {
                    ProductFragment.createWithDefaults(
                        cartItemId = it.id,
                        source = ProductFragment.Source.CART
                    ).show(
                        childFragmentManager,
                        "ProductFragment"
                    )
                } else {
                    ProductFragment.createWithDefaults(
                        productId = it.product.id,
                        source = ProductFragment.Source.CART
                    ).show(
                        childFragmentManager,
                        "ProductFragment"
                    )
                }
            }

            observeLiveData(cartOpened) {
                // Filters are reset before going back, so the next screen opens unfiltered.
                menuFiltersViewModel.resetFilters()
                this@CartFragment.navigateBack()
            }

            observeLiveData(checkoutNavigation) {
                AlertDialogFactory.showCartPromocodeDialog(requireContext())
            }

            observeLiveData(addressConfirmation) {
                this@CartFragment.navigate(ScreenFactory.actionToCheckout())
            }

            observeLiveData(addressEditRequests) {
                // The event is a pair of the city and the previously chosen address, and both are
                // passed into the delivery address screen.
                val (city, previousAddress) = it
                this@CartFragment.navigate(ScreenFactory.actionToDeliveryAddress(
                    city = city,
                    deliveryAddress = previousAddress,
                    behaviour = DeliveryAddressFragment.Behaviour.CART
                ))
            }

            observeLiveData(notifications) {
                // Only Success values produce an alert. Loading and error values of this stream
                // are ignored here.
                if (it is Resource.Success) {
                    AlertDialogFactory.createNotificationAlert(
                        requireContext(),
                        it.data
                    ).show()
                }
            }

            observeLiveData(loyaltyNavigation) {
                AlertDialogFactory.showBonusesRegistrationWarningDialog(requireContext())
            }
        }

        with(cartSharedViewModel) {
            // Before the user has loaded, only Loading has an effect, and a Success result is
            // dropped. After loading, only Success results update the screen.
            observeLiveData(cartLiveData) { result ->
                if (!isUserLoaded) {
                    if (result is Resource.Loading) {
                        viewBinding.stateContainer.showLoading()
                        viewBinding.actionsContainer.gone()
                    }
                } else {
                    if (result is Resource.Success) {
                        val cart = result.data
                        // An empty cart swaps in the empty-state layout and hides the checkout
                        // actions rather than showing an empty list.
                        if (cart.isEmpty) {
                            viewBinding.stateContainer.showEmpty()
                            viewBinding.actionsContainer.gone()
                        } else {
                            // Only items kept by takeVisible reach the adapter, but amountGroup is
                            // bound with the whole cart.
                            cartAdapter.submitItems(cart.items.takeVisible())
                            viewBinding.amountGroup.bindCart(cart)
                            viewBinding.stateContainer.showContent()
                            viewBinding.actionsContainer.visible()
                        }

                        // Called for every successful cart after loading, whether or not the cart
                        // is empty.
                        viewModel.onCartChanged(cart)
                    }
                }

                // The checkout button gets every emission, including ones the branches above
                // ignore.
                viewBinding.checkout.applyState(result)
            }

            observeLiveData(productAddedEventView) { productId ->
                cartRecommendationAdapter1.highlightProduct(productId)
                cartRecommendationAdapter2.highlightProduct(productId)

                cartSharedViewModel.updateCart()
            }

            observeLiveData(errorEventView) {
                // Before loading, the error fills the screen, and its reload button calls
                // initialize. After loading, the error is shown without replacing the content.
                if (!isUserLoaded) {
                    viewBinding.stateContainer.setStateError(it)
                    viewBinding.actionsContainer.gone()
                } else {
                    showError(it)
                }

                // Always stops the checkout loader, whichever branch handled the error.
                viewBinding.checkout.hideLoader()
            }

            observeLiveData(loadingEventView) {
                // Ignored before the user has loaded, because the state container already shows
                // loading then.
                if (isUserLoaded) {
                    if (it) showProgressDialog()
                    else dismissDialog()
                }
            }

            observeLiveData(recommendationsView) { list ->
                val activeRecommendations = (AppRemoteConfig.recommendations.value as RecommendationsConfig).let {
                    it.cartRecommendations
                }

                // Sorting happens before filtering, so row order follows orderNumber among the
                // allowed groups. For example, groups B(1), C(2), A(3) with only A and C allowed
                // give C in row 1 and A in row 2.
                val dataList = list
                    ?.sortedBy { it.orderNumber }
                    ?.filter {
                        activeRecommendations.contains(it.id)
                    }

                // A null list or fewer than two allowed groups leaves the missing row as null,
                // which hides it below.
                val item1 = dataList?.getOrNull(0)

                if (item1 != null) {
                    viewBinding.recommendationsTitle1.text = item1.title
                    cartRecommendationAdapter1.submitProducts(item1.products)
                    viewBinding.recommendationsGroup1.visible()
                    // A view event is logged every time the row is filled, including repeat
                    // emissions.
                    BaseAnalytics.track { analytics ->
                        analytics.logViewRecommendation("recommendation1")
                    }
                } else {
                    viewBinding.recommendationsGroup1.gone()
                }

                val item2 = dataList?.getOrNull(1)

                if (item2 != null) {
                    viewBinding.recommendationsTitle2.text = item2.title
                    cartRecommendationAdapter2.submitProducts(item2.products)
                    viewBinding.recommendationsGroup2.visible()
                    BaseAnalytics.track { analytics ->
                        analytics.logViewRecommendation("recommendation2")
                    }
                } else {
                    viewBinding.recommendationsGroup2.gone()
                }
            }

            observeLiveData(invalidBundleEventView) { bundle ->
                this@CartFragment.navigateTo(CartFlowFragmentDirections.actionToCartInvalid(bundle, FromDestination.CART))
            }

            observeLiveData(cartClearedEventView) {
                // Emits only a dialog. Any cart refresh comes through cartLiveData.
                AlertDialogFactory.showCartChangesRepeatDialog(requireContext())
            }
        }

        observeLiveData(addressSharedViewModel.cityEditor) {
            // Pops back to this fragment without removing it, then tells the model the address is
            // saved, so the model acts with the cart screen on top.
            findNavController().popBackStack(R.id.cartFragment, false)
            viewModel.onConsistentAddressSaved()
        }
    }
}
