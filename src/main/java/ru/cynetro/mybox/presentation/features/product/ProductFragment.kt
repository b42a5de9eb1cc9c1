/*
 * Shows one product in a bottom sheet, loaded by the view model from the product id, cart item id,
 * favourite item id or repeated item that create put in the arguments. Each load result fills the
 * header texts, builds composition group views and primes the footer cart button. Later
 * composition and update LiveData go to the views kept from that build. Footer cart clicks set
 * cartChanged and send the change, with the current composition, to the activity-scoped cart view
 * model, and the next cart request emission closes the sheet after 500 ms. Up to three
 * recommendation packs fill three adapters whose taps open nested sheets.
 */
package ru.cynetro.mybox.presentation.features.product

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import app.cart.CartRepository
import app.attrs.GlobalActions
import app.ui.extensions.applyAsyncSingle
import app.ui.extensions.gone
import app.ui.extensions.setProductCountWithWeight
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.ui.binding.CartButtonBinding4 as FooterProductDetailBinding
import app.ui.binding.FragmentProductBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.CompositionGroup
import ru.cynetro.mybox.domain.models.CompositionType
import ru.cynetro.mybox.domain.models.FavoriteItem
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.RepeatedItem
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.cynetro.mybox.presentation.shared.FavoriteItemViewModel
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.cynetro.mybox.presentation.views.CartButton3
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.mybox.app.R

/**
 * Shown standalone or as a child of another product sheet; a parent implementing DismissCallback
 * is told before this sheet closes after a cart change.
 */
class ProductFragment : BaseBottomDialogFragment() {

    /**
     * Fragment-scoped, so each nested product sheet gets its own load state.
     */
    private val productViewModel: ProductViewModel by viewModels()
    /**
     * The cart and favourite models are activity-scoped, so they are shared with every fragment of
     * the activity that asks for them through activityViewModels.
     */
    private val cartSharedViewModel: CartSharedViewModel by activityViewModels()
    private val favoriteSharedViewModel: FavoriteItemViewModel by activityViewModels()
    private val viewBinding by viewBinding(FragmentProductBinding::bind)

    /**
     * All four load keys are optional; initViews and the reload callback pass them unchanged to
     * loadFromSource.
     */
    private val productId by lazy { arguments?.getString(ARG_PRODUCT_ID) }
    private val cartItemId by lazy { arguments?.getString(ARG_CART_ITEM_ID) }
    private val favoriteItemId by lazy { arguments?.getString(ARG_FAVORITE_ITEM_ID) }
    private val repeatedItem by lazy { arguments?.getParcelable<RepeatedItem>(ARG_REPEATED_ITEM) }
    /**
     * Set by create; both analytics label maps and the hiding of recommendation packs depend on
     * it.
     */
    private val source by lazy { arguments?.getSerializable(ARG_SOURCE) as Source }

    /**
     * Label sent with the view-product event. The when has no else branch, so adding a Source
     * constant fails compilation until both label maps cover it.
     */
    private val whereFromViewItem by lazy {
        when (source) {
            Source.CATALOG -> "catalog"
            Source.CATALOG_RECOMMENDATION -> "catalog_recommendation"
            Source.CART -> "cart"
            Source.CART_RECOMMENDATION_1 -> "recommendation1"
            Source.CART_RECOMMENDATION_2 -> "recommendation2"
            Source.FAVORITES -> "favorites"
            Source.SKU_RECOMMENDATION_1 -> "sku_recommendation1"
            Source.SKU_RECOMMENDATION_2 -> "sku_recommendation2"
            Source.SKU_RECOMMENDATION_3 -> "sku_recommendation3"
            Source.SPECIAL -> "special"
            Source.CATALOG_REPEAT -> "repeat_order_block"
        }
    }

    /**
     * Label sent as whereFrom for footer cart changes. It differs from whereFromViewItem for
     * CATALOG, FAVORITES and CATALOG_REPEAT; for example, CATALOG gives "sku" here but "catalog"
     * for views.
     */
    private val whereFromAddToCart by lazy {
        when (source) {
            Source.CATALOG -> "sku"
            Source.CATALOG_RECOMMENDATION -> "catalog_recommendation"
            Source.CART -> "cart"
            Source.CART_RECOMMENDATION_1 -> "recommendation1"
            Source.CART_RECOMMENDATION_2 -> "recommendation2"
            Source.FAVORITES -> "favorites_sku"
            Source.SKU_RECOMMENDATION_1 -> "sku_recommendation1"
            Source.SKU_RECOMMENDATION_2 -> "sku_recommendation2"
            Source.SKU_RECOMMENDATION_3 -> "sku_recommendation3"
            Source.SPECIAL -> "special"
            Source.CATALOG_REPEAT -> "repeat_order_sku"
        }
    }

    /**
     * Read on each load success so the cart button starts at the quantity already in the cart,
     * e.g. a product with 2 in the cart shows 2.
     */
    @Inject
    lateinit var cartProvider: CartRepository

    /**
     * Set only by the footer cart button callbacks and never reset here. After the first footer
     * change, any cart request emission starts the close timer; recommendation cart buttons leave
     * it false.
     */
    private var cartChanged = false

    /**
     * Recommendation packs 1 to 3 each go to the adapter with the same number; callbacks and the
     * last product id are set on each of the three separately.
     */
    @Inject
    lateinit var recommendationsAdapter1: ProductRecommendationAdapter

    @Inject
    lateinit var recommendationsAdapter2: ProductRecommendationAdapter

    @Inject
    lateinit var recommendationsAdapter3: ProductRecommendationAdapter

    /**
     * View references are filled during footer setup and composition building. Observers reach
     * them with ?., so emissions that arrive before they exist change nothing.
     */
    private var cartButton: CartButton3? = null
    private var contentGroupView: ProductContentGroupView? = null
    private var switchGroupView: ProductSwitchGroupView? = null
    private var multiSwitchGroupView: ProductMultiSwitchGroupView? = null
    private var countableGroupView: ProductCountableGroupView? = null

    /**
     * Null when there is no parent fragment or it does not implement DismissCallback; closing then
     * only dismisses this sheet.
     */
    private val parentCallback get() = parentFragment as? DismissCallback

    override fun getLayoutId() = R.layout.fragment_product

    override fun initViews() {
        productViewModel.loadFromSource(productId, cartItemId, favoriteItemId, repeatedItem)
    }

    /**
     * Returns "item_screen" whatever event name is passed in.
     */
    override fun transform(event: String): String {
        return "item_screen"
    }

    /**
     * Registers every observer. The four load results share one pattern: show the state, set
     * footer visibility, then on success fill the base info, build the composition, prime the cart
     * button and send the view event.
     */
    override fun onBindViewModel() = with(productViewModel) {
        observeLiveData(productResultLiveData) { res ->
            viewBinding.stateContainer.setStateFromResult(res)
            // A product's footer shows only when it is available for order; a Loading or Error
            // result hides it.
            footerView?.setVisibleIf { res is Resource.Success && res.data.availableForOrder }
            if (res is Resource.Success) {
                val quantity = cartProvider.getProductQuantity(res.data.id)
                setProductBaseInfo(res.data)
                bindProductComposition(res.data)
                cartButton?.setProduct(res.data, quantity)
                productViewModel.sendViewProductEvent(res.data, whereFromViewItem)
            }
        }
        // For a cart item, the footer shows only when the item is mutable, and the button receives
        // the item itself rather than a product and a looked-up quantity.
        observeLiveData(cartItemResultLiveData) { res ->
            viewBinding.stateContainer.setStateFromResult(res)
            footerView?.setVisibleIf { res is Resource.Success && res.data.mutable }
            if (res is Resource.Success) {
                setProductBaseInfo(res.data.product)
                bindCartItemComposition(res.data)
                cartButton?.setCartItem(res.data)
                productViewModel.sendViewProductEvent(res.data.product, whereFromViewItem)
            }
        }
        observeLiveData(favoriteResultLiveData) { res ->
            viewBinding.stateContainer.setStateFromResult(res)
            // Favourite and repeated results use setFooterStateFromResult instead of a condition
            // of their own.
            setFooterStateFromResult(res)
            if (res is Resource.Success) {
                val quantity = cartProvider.getProductQuantity(res.data.product.id)
                setProductBaseInfo(res.data.product)
                bindFavoriteItemComposition(res.data)
                cartButton?.setProduct(res.data.product, quantity)
                productViewModel.sendViewProductEvent(res.data.product, whereFromViewItem)
            }
        }
        observeLiveData(repeatedItemResultLiveData) { res ->
            viewBinding.stateContainer.setStateFromResult(res)
            setFooterStateFromResult(res)
            if (res is Resource.Success) {
                val quantity = cartProvider.getProductQuantity(res.data.product.id)
                setProductBaseInfo(res.data.product)
                bindRepeatedItemComposition(res.data)
                cartButton?.setProduct(res.data.product, quantity)
                productViewModel.sendViewProductEvent(res.data.product, whereFromViewItem)
            }
        }
        // Spinner while loading. On success, the header, content group and cart button product
        // refresh, but the other composition views are not rebuilt. On error, the message shows
        // and the button returns to its content.
        observeLiveData(productUpdateResultLiveData) {
            when (it) {
                is Resource.Loading -> cartButton?.showSpinner()
                is Resource.Success -> {
                    setProductBaseInfo(it.data)
                    cartButton?.showContent()
                    contentGroupView?.setGroup(it.data.contentGroup)
                    cartButton?.updateProduct(it.data)
                }
                is Resource.Error -> {
                    showError(it.error)
                    cartButton?.showContent()
                }
            }
        }
        // Emitted after the nutrition button calls setProductDetail; the dialog opens only when
        // the product has nutrition facts.
        observeLiveData(productDetailLiveData) { product ->
            product.nutritionFacts?.let { nutritionFacts ->
                AlertDialogFactory.showProductNutritionDialog(
                    requireContext(), true, product.title, nutritionFacts
                )
            }
        }
        // Opens another product sheet as a child, keeping this sheet's source for analytics labels
        // and pack hiding.
        observeLiveData(productIdLiveData) { newProductId ->
            create(productId = newProductId, source = source).show(
                childFragmentManager,
                ProductFragment::class.java.simpleName
            )
        }

        // Composition
        observeLiveData(groupCompositionLiveData) { items ->
            switchGroupView?.updateCompositions(items)
        }
        // Quantity composition results go to the multi-switch view only.
        observeLiveData(quantityCompositionLiveData) { items ->
            multiSwitchGroupView?.updateCompositions(items)
        }
        // Toggle results are applied to the countable view, unlike the update calls used by the
        // other streams.
        observeLiveData(toggleCompositionLiveData) { items ->
            countableGroupView?.applyCompositions(items)
        }
        // A full composition refreshes the switch, multi-switch and countable views; the content
        // view is touched only by product updates.
        observeLiveData(compositionLiveData) { items ->
            switchGroupView?.updateCompositions(items)
            multiSwitchGroupView?.updateCompositions(items)
            countableGroupView?.updateCompositions(items)
        }

        // The item is typed nullable, and a null is passed on to updateFavorite as well.
        observeLiveData(favoriteItemLiveData) { item: FavoriteItem? ->
            viewBinding.productPreview.updateFavorite(item, true)
        }
        // Only results carrying data reach the shared favourite model; the others are ignored, as
        // in the remove observer below.
        observeLiveData(addFavoriteResultLiveData) { item ->
            item.dataOrNull()?.let {
                favoriteSharedViewModel.setItem(it)
            }
        }
        observeLiveData(removeFavoriteResultLiveData) { item ->
            item.dataOrNull()?.let {
                favoriteSharedViewModel.setItem(it)
            }
        }

        // Login is navigated on the activity's main container controller with LoginType.OTHER.
        observeLiveData(loginRequiredLiveData) {
            requireActivity().findNavController(R.id.fragmentContainerMain).navigate(
                GlobalActions.factory.login(LoginType.OTHER)
            )
        }

        cartSharedViewModel.run {
            observeLiveData(cartRequestLiveDataView) {
                // Cart requests are ignored until the footer has changed the cart, so
                // recommendation cart buttons do not close the sheet.
                if (cartChanged) {
                    // Restores the footer button, then waits 500 ms before closing. Success and
                    // error of the timer both close the sheet, and disposeOnDestroyView drops the
                    // timer if the view is destroyed first.
                    cartButton?.showContent()
                    (
                        Single.timer(500, TimeUnit.MILLISECONDS).applyAsyncSingle().subscribe({
                            // The parent is notified before this sheet is dismissed.
                            parentCallback?.onDismiss()
                            dismiss()
                        }, {
                            parentCallback?.onDismiss()
                            dismiss()
                        })
                    ).disposeOnDestroyView()
                }
            }
            // The latest product id is forwarded to all three recommendation adapters.
            observeLiveData(lastProductIdView) {
                recommendationsAdapter1.setProductId(it)
                recommendationsAdapter2.setProductId(it)
                recommendationsAdapter3.setProductId(it)
            }
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) = with(viewBinding) {
        stateContainer.setReloadCallback {
            // Retry loads from the same source as the first load.
            productViewModel.loadFromSource(productId, cartItemId, favoriteItemId, repeatedItem)
        }
        attachStateContainer(stateContainer)

        // Tapping a recommended product opens a nested sheet with SKU_RECOMMENDATION_1, which
        // hides packs there. Its cart button updates the cart with a matching label and no
        // composition, and does not set cartChanged.
        recommendationsAdapter1.setCallbacks(
            ProductRecommendationAdapter.Callbacks(
                productCallback = {
                    create(
                        productId = it.id,
                        source = Source.SKU_RECOMMENDATION_1
                    ).show(
                        childFragmentManager,
                        ProductFragment::class.java.simpleName
                    )
                },
                cartButton2Callbacks = CartButton2.Callbacks({ product, quantity ->
                    cartSharedViewModel.updateProduct(
                        product, quantity, whereFrom = "sku_recommendation1"
                    )
                })
            )
        )
        recyclerViewProductRecommendations1.adapter = recommendationsAdapter1
        // Same wiring as pack 1, with 2 in both the source and the label.
        recommendationsAdapter2.setCallbacks(
            ProductRecommendationAdapter.Callbacks(
                productCallback = {
                    create(
                        productId = it.id,
                        source = Source.SKU_RECOMMENDATION_2
                    ).show(
                        childFragmentManager,
                        ProductFragment::class.java.simpleName
                    )
                },
                cartButton2Callbacks = CartButton2.Callbacks({ product, quantity ->
                    cartSharedViewModel.updateProduct(
                        product, quantity, whereFrom = "sku_recommendation2"
                    )
                })
            )
        )
        recyclerViewProductRecommendations2.adapter = recommendationsAdapter2
        // Same wiring as pack 1, with 3 in both the source and the label.
        recommendationsAdapter3.setCallbacks(
            ProductRecommendationAdapter.Callbacks(
                productCallback = {
                    create(
                        productId = it.id,
                        source = Source.SKU_RECOMMENDATION_3
                    ).show(
                        childFragmentManager,
                        ProductFragment::class.java.simpleName
                    )
                },
                cartButton2Callbacks = CartButton2.Callbacks({ product, quantity ->
                    cartSharedViewModel.updateProduct(
                        product, quantity, whereFrom = "sku_recommendation3"
                    )
                })
            )
        )
        recyclerViewProductRecommendations3.adapter = recommendationsAdapter3
        // Both footer callbacks mark cartChanged, show the spinner and send the view model's
        // current composition, so selections made in the group views go into the cart.
        setFooter(R.layout.footer_product_detail) {
            val b = FooterProductDetailBinding.bind(it)
            // onProductClick sends a product and quantity with isModifierComposition false;
            // onItemClick sends the cart item with its new quantity.
            b.cartButton.setCallbacks(
                CartButton3.CartCallbacks(
                    onProductClick = { productDetail, quantity ->
                        cartChanged = true
                        b.cartButton.showSpinner()
                        cartSharedViewModel.updateProduct(
                            product = productDetail,
                            quantity = quantity,
                            composition = productViewModel.composition,
                            whereFrom = whereFromAddToCart,
                            isModifierComposition = false
                        )
                    },
                    onItemClick = { cartItem, quantity ->
                        cartChanged = true
                        b.cartButton.showSpinner()
                        cartSharedViewModel.updateCartItem(
                            cartItem = cartItem,
                            quantity = quantity,
                            composition = productViewModel.composition,
                            whereFrom = whereFromAddToCart
                        )
                    }
                )
            )
            // Kept for the observers; until this runs, their cartButton calls do nothing.
            cartButton = b.cartButton
        }
    }

    /**
     * Fills the header part for every load and product update; the favourite click callback is set
     * again each time to the same action.
     */
    private fun setProductBaseInfo(productDetail: ProductDetail) = with(viewBinding) {
        productPreview.showProductDetail(productDetail)
        productPreview.setFavoriteClickCallback {
            productViewModel.onFavoriteClick()
        }
        textViewProductTitle.text = productDetail.title

        // The count and weight row is hidden when itemsCount is null.
        productDetail.itemsCount?.let {
            textViewProductCountAndWeight.setProductCountWithWeight(it, productDetail.weight)
            textViewProductCountAndWeight.visible()
        } ?: textViewProductCountAndWeight.gone()

        productDetail.nutritionFacts?.let {
            // toInt drops any fraction, so a calorie value of 254.9 shows as 254.
            textViewProductNutritionCalories.text =
                getString(R.string.calories, it.calories.toInt())
            buttonProductNutritionInfo.setOnClickListener {
                // The click only stores the product; the productDetailLiveData observer opens the
                // dialog.
                productViewModel.setProductDetail(productDetail)
            }
            textViewProductNutritionCalories.visible()
            buttonProductNutritionInfo.visible()
        } ?: run {
            textViewProductNutritionCalories.gone()
            buttonProductNutritionInfo.gone()
        }

        // Null and empty descriptions both hide the text.
        if (productDetail.description.isNullOrEmpty().not()) {
            textViewProductDescription.text = productDetail.description
            textViewProductDescription.visible()
        } else {
            textViewProductDescription.gone()
        }

        // Ingredients are hidden for SET products and when the list is null or empty. Otherwise
        // titles are joined with ", " and the first letter is capitalised, e.g. rice and salmon
        // show as "Rice, salmon".
        if (productDetail.type != ProductType.SET && productDetail.ingredients.orEmpty().isNotEmpty()) {
            textViewProductIngredients.text =
                productDetail.ingredients?.joinToString { it.title }?.capitalize()
            containerProductIngredients.visible()
        } else {
            containerProductIngredients.gone()
        }

        // Allergens follow the same rule as ingredients, without the SET exception.
        if (productDetail.allergens.orEmpty().isNotEmpty()) {
            textViewProductAllergens.text =
                productDetail.allergens?.joinToString { it.title }?.capitalize()
            containerProductAllergens.visible()
        } else {
            containerProductAllergens.gone()
        }

        // Only packs whose id appears in this remote config list are shown.
        val recommendationIds = AppRemoteConfig.recommendations.value.productRecommendations
        // True when this sheet came from a pack. The second filter's test ignores the pack itself,
        // so it keeps either all packs or none.
        val isSkuRecommendations = listOf(
            Source.SKU_RECOMMENDATION_1,
            Source.SKU_RECOMMENDATION_2,
            Source.SKU_RECOMMENDATION_3
        ).contains(source)
        // Recommendation packs are hidden when this screen was itself opened from one
        val packs = productDetail.recommendationsList
            ?.sortedWith(OrderNumberComparator())
            ?.filter { it.id in recommendationIds }
            ?.filter { isSkuRecommendations.not() }

        // Packs are taken by position after sorting and filtering: allowed packs with order
        // numbers 3, 1, 2 fill slots 1, 2, 3 as 1, 2, 3. Packs past the third are not shown, and
        // empty slots hide their container. A view-recommendation event is logged for each filled
        // slot every time base info is set.
        packs?.getOrNull(0)?.let {
            textViewProductRecommendationsTitle1.text = it.title
            recommendationsAdapter1.setProducts(it.products)
            containerProductRecommendations1.visible()
            BaseAnalytics.withAnalytics {
                it.logViewRecommendation("sku_recommendation1")
            }
        } ?: containerProductRecommendations1.gone()

        packs?.getOrNull(1)?.let {
            textViewProductRecommendationsTitle2.text = it.title
            recommendationsAdapter2.setProducts(it.products)
            containerProductRecommendations2.visible()
            BaseAnalytics.withAnalytics {
                it.logViewRecommendation("sku_recommendation2")
            }
        } ?: containerProductRecommendations2.gone()

        packs?.getOrNull(2)?.let {
            textViewProductRecommendationsTitle3.text = it.title
            recommendationsAdapter3.setProducts(it.products)
            containerProductRecommendations3.visible()
            BaseAnalytics.withAnalytics {
                it.logViewRecommendation("sku_recommendation3")
            }
        } ?: containerProductRecommendations3.gone()
    }

    /**
     * Builds one view per group type and wires its clicks to the matching view model action. Only
     * SWITCH also receives the default items; types other than the four handled give null, which
     * addCompositionGroups skips.
     */
    private fun createCompositionGroup(
        group: CompositionGroup,
        selectedItems: List<ProductCompositionItem>?,
        defaultItems: List<ProductCompositionItem>?,
    ): View? {
        return when (group.type) {
            CompositionType.CONTENT -> {
                ProductContentGroupView(requireContext()).apply {
                    bind(group) { item ->
                        productViewModel.clickedContentItem(item)
                    }
                }
            }
            CompositionType.SWITCH -> {
                ProductSwitchGroupView(requireContext()).apply {
                    initView(group, selectedItems.orEmpty(), defaultItems.orEmpty()) { item ->
                        productViewModel.selectCompositionGroupItem(group, item)
                    }
                }
            }
            CompositionType.MULTI_SWITCH -> {
                ProductMultiSwitchGroupView(requireContext()).apply {
                    initView(group, selectedItems.orEmpty()) { item ->
                        productViewModel.toggleCompositionItem(group, item)
                    }
                }
            }
            CompositionType.COUNTABLE -> {
                ProductCountableGroupView(requireContext()).apply {
                    initView(group, selectedItems.orEmpty()) { item, count ->
                        productViewModel.updateCompositionQuantity(group, item, count)
                    }
                }
            }
            else -> null
        }
    }

    /**
     * Adds group views with CONTENT groups last; sortedWith is stable, so the other groups keep
     * their incoming order.
     */
    private fun addCompositionGroups(
        groups: List<CompositionGroup>,
        selectedItems: List<ProductCompositionItem>?,
        defaultItems: List<ProductCompositionItem>?,
    ) {
        groups.sortedWith(ContentLastComparator()).forEach { group ->
            val groupView = createCompositionGroup(group, selectedItems, defaultItems)
            if (groupView != null) {
                // The group with id sauces goes to its own container; every other group goes to
                // the main one.
                if (group.id == "sauces") {
                    viewBinding.containerProductCompositionSauces.addView(groupView)
                } else {
                    viewBinding.containerProductComposition.addView(groupView)
                }
                // One reference is kept per view class, so with two groups of the same type only
                // the last one added is reachable from the observers.
                when (groupView) {
                    is ProductSwitchGroupView -> switchGroupView = groupView
                    is ProductMultiSwitchGroupView -> multiSwitchGroupView = groupView
                    is ProductCountableGroupView -> countableGroupView = groupView
                    is ProductContentGroupView -> contentGroupView = groupView
                }
            }
        }
    }

    /**
     * A fresh product starts with its default composition selected.
     */
    private fun bindProductComposition(productDetail: ProductDetail) {
        addCompositionGroups(
            groups = productDetail.constructorComposition,
            selectedItems = productDetail.defaultComposition,
            defaultItems = productDetail.defaultComposition
        )
    }

    /**
     * The saved composition is the selection, and a null one gives an empty selection; defaults
     * still come from the product.
     */
    private fun bindCartItemComposition(cartItem: CartItem) {
        addCompositionGroups(
            groups = cartItem.product.constructorComposition,
            selectedItems = cartItem.composition.orEmpty(),
            defaultItems = cartItem.product.defaultComposition
        )
    }

    /**
     * Same as the cart item case, using the favourite's saved composition.
     */
    private fun bindFavoriteItemComposition(favoriteItem: FavoriteItem) {
        addCompositionGroups(
            groups = favoriteItem.product.constructorComposition,
            selectedItems = favoriteItem.composition.orEmpty(),
            defaultItems = favoriteItem.product.defaultComposition
        )
    }

    /**
     * Same as the cart item case, using the repeated item's composition.
     */
    private fun bindRepeatedItemComposition(item: RepeatedItem) {
        addCompositionGroups(
            groups = item.product.constructorComposition,
            selectedItems = item.composition.orEmpty(),
            defaultItems = item.product.defaultComposition
        )
    }

    override fun getDefaultType() = Type.MEDIUM

    /**
     * Stops the favourite animation before the base onStop runs.
     */
    override fun onStop() {
        viewBinding.productPreview.stopFavoriteAnim()
        super.onStop()
    }

    companion object {
        private const val ARG_PRODUCT_ID = "ARG_PRODUCT_ID"
        private const val ARG_CART_ITEM_ID = "ARG_CART_ITEM_ID"
        private const val ARG_FAVORITE_ITEM_ID = "ARG_FAVORITE_ITEM_ID"
        private const val ARG_REPEATED_ITEM = "ARG_REPEATED_ITEM"
        private const val ARG_SOURCE = "ARG_SOURCE"

        /**
         * Every key is written even when null, so readers get null for the ids left out; source is
         * the only required argument.
         */
        fun create(
            productId: String? = null,
            cartItemId: String? = null,
            favoriteItemId: String? = null,
            repeatedItem: RepeatedItem? = null,
            source: Source
        ): ProductFragment {
            return ProductFragment().apply {
                arguments = bundleOf(
                    ARG_PRODUCT_ID to productId,
                    ARG_CART_ITEM_ID to cartItemId,
                    ARG_FAVORITE_ITEM_ID to favoriteItemId,
                    ARG_REPEATED_ITEM to repeatedItem,
                    ARG_SOURCE to source
                )
            }
        }

        /** The same sheet as [create]; the ids a caller leaves out stay null. */
        fun createWithDefaults(
            productId: String? = null,
            cartItemId: String? = null,
            favoriteItemId: String? = null,
            repeatedItem: RepeatedItem? = null,
            source: Source
        ): ProductFragment = create(productId, cartItemId, favoriteItemId, repeatedItem, source)
    }

    /**
     * Implemented by a parent fragment that needs to know when this sheet closes after a footer
     * cart change.
     */
    interface DismissCallback {
        fun onDismiss()
    }

    /**
     * Records where the sheet was opened from. It selects both analytics labels, and the
     * SKU_RECOMMENDATION values also hide the recommendation packs.
     */
    enum class Source {
        CATALOG,
        CATALOG_REPEAT,
        CATALOG_RECOMMENDATION,
        CART,
        CART_RECOMMENDATION_1,
        CART_RECOMMENDATION_2,
        FAVORITES,
        SKU_RECOMMENDATION_1,
        SKU_RECOMMENDATION_2,
        SKU_RECOMMENDATION_3,
        SPECIAL
    }
}
