/*
 * Shows a promotion's details in a bottom sheet. It loads the special by the id from the
 * navigation arguments, then renders its image, title, end date, HTML description and condition,
 * and lists its products in a two-column grid. restoreState wires the state container, the adapter
 * callbacks and the footer cart button, and setupViews subscribes to this screen's view model and
 * to the activity-scoped cart view model. Cart changes from the shared cart model go both to the
 * footer button and back into SpecialViewModel.
 */
package ru.cynetro.mybox.presentation.features.special

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.DateFormatter.formatDate
import app.ui.extensions.fromHtmlCompat
import app.ui.extensions.gone
import app.ui.extensions.loadImage
import extensions.navigateTo
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import javax.inject.Inject
import navigation.DashboardFlowFragmentDirections
import ru.cynetro.mybox.data.remote.request.CartRequest
import app.ui.binding.SpecialProductsBinding as FragmentSpecialBinding
import app.ui.binding.CartButtonBinding5 as FragmentSpecialFooterBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.SpecialDetail
import ru.cynetro.mybox.domain.models.common.parseAsColor
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.product.ProductFragment
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.cynetro.mybox.presentation.views.CartButton
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R
import special.SpecialArgs
import special.SpecialViewModel

class SpecialFragment : BaseBottomDialogFragment(), ProductFragment.DismissCallback {

    private val args by navArgs<SpecialArgs>()

    /**
     * Lazy, so the navigation arguments are read on first use rather than at construction.
     */
    private val specialId by lazy { args.specialId }

    private val specialViewModel by viewModels<SpecialViewModel>()

    /**
     * Scoped to the activity, so cart state is shared with other screens and outlives this sheet.
     */
    private val cartViewModel by activityViewModels<CartSharedViewModel>()

    private val viewBinding: FragmentSpecialBinding by viewBinding(FragmentSpecialBinding::bind)

    /**
     * Set from the footer's inflation callback and null before it, so every use goes through a
     * safe call.
     */
    private var cartButton: CartButton? = null

    @Inject
    lateinit var specialProductsAdapter: SpecialProductsAdapter

    override fun initViews() {
        // Starts the first load; the state container's reload callback repeats this same call
        // after an error.
        specialViewModel.loadSpecial(specialId)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        viewBinding.apply {
            stateContainer.bindStateContainer()
            stateContainer.setReloadCallback { specialViewModel.loadSpecial(specialId) }
            // Without a link movement method, links inside the HTML text set later would not
            // respond to taps.
            stockCondition.movementMethod = LinkMovementMethod.getInstance()
            stockDescription.movementMethod = LinkMovementMethod.getInstance()
            stockCondition.setLinksClickable(true)
            stockDescription.setLinksClickable(true)
            specialProductsList.layoutManager = createLayoutManager()
            specialProductsList.addItemDecoration(ProductSpacingDecoration(requireContext()))
            specialProductsList.adapter = specialProductsAdapter.apply {
                setCallbacks(SpecialProductsAdapter.Callbacks(
                    productCallback = specialViewModel::openProduct,
                    cartButton2Callbacks = CartButton2.Callbacks(
                        productCallback = { product, quantity ->
                            cartViewModel.updateProductShort(product, quantity, source = "special")
                        }
                    )))
            }
            setFooter(
                footerRes = R.layout.fragment_special_footer,
                onInflated = {
                    FragmentSpecialFooterBinding.bind(it).apply {
                        cartButton.setOnClickListener(::onCheckoutClick)
                        // The content is made visible while the button itself starts gone.
                        cartButton.setContentVisible(true)
                        cartButton.gone()
                        // Kept so observeCartRequest and onDismiss can reach the button after
                        // inflation.
                        this@SpecialFragment.cartButton = cartButton
                    }
                }
            )
        }
    }

    override fun setupViews() {
        specialViewModel.specialState.observe(::observeSpecialState)
        specialViewModel.productClickEvent.observe(::onProductClicked)
        specialViewModel.openCartEvent.observe { navigateTo(DashboardFlowFragmentDirections.toCartFragment()) }
        // footerView may still be null before the footer inflates, and the event is then ignored.
        specialViewModel.visibilityEvent.observe { visible -> footerView?.setVisibleIf { visible } }
        cartViewModel.cartRequestLiveData.observe(::observeCartRequest)
        // Rebinds the item with the reported id, so its card shows the cart's new quantity.
        cartViewModel.lastProductIdView.observe { productId -> specialProductsAdapter.highlightProduct(productId) }
    }

    // Big-image products take the whole row, the rest share it two per row
    private fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 2).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: if item 0 is big-image it takes span 2, a whole row, and items 1 and 2,
                // if normal, take span 1 each and share the next row.
                return if (specialProductsAdapter.getItem(position).isBigImage()) 2 else 1
            }
        }
    }

    private fun observeSpecialState(state: Resource<SpecialDetail>) {
        // Loading and error states are handled by the container; content is rendered only on
        // Success.
        viewBinding.stateContainer.setStateFromResult(state)
        if (state is Resource.Success) {
            handleSpecial(state.data)
        }
    }

    private fun observeCartRequest(cartRequest: CartRequest) {
        val user = specialViewModel.user
        // The current user is passed along so the button can render the request for that user.
        cartButton?.updateCart(user, cartRequest)
        specialViewModel.updateCartRequest(cartRequest)
    }

    override fun onDismiss() {
        // Called when a product sheet opened from here is dismissed.
        cartButton?.animateQuantityIncrease()
    }

    private fun onProductClicked(productId: String) {
        // Shown on the child fragment manager, so the product sheet is a child of this fragment.
        ProductFragment.createWithDefaults(productId, source = ProductFragment.Source.SPECIAL).show(childFragmentManager, "ProductFragment")
    }

    /**
     * The view parameter is unused and only matches the click-listener signature used via
     * ::onCheckoutClick.
     */
    private fun onCheckoutClick(view: View) {
        specialViewModel.checkout()
    }

    private fun handleSpecial(specialDetail: SpecialDetail) {
        viewBinding.apply {
            stockImage.loadImage(specialDetail.imageUrl, true, scaleType = ImageView.ScaleType.CENTER_CROP)
            stockImage.setBackgroundColor(specialDetail.color.parseAsColor())
            stockName.text = specialDetail.title
            stockName.setVisibleIf { specialDetail.title.isNotEmpty() }
            val endDate = formatDate(specialDetail.endDate)
            stockEndDate.setVisibleIf { endDate.isNotEmpty() }
            // An empty formatted date hides the view, so the label text is set only when there is
            // a date.
            if (endDate.isNotEmpty()) stockEndDate.text = getString(R.string.special_end_date, endDate)
            // The description is checked after HTML parsing, while the condition below is checked
            // on its raw, possibly null string.
            val description = specialDetail.description.fromHtmlCompat()
            stockDescription.text = description
            stockDescription.setVisibleIf { description.isNotEmpty() }
            val condition = specialDetail.condition
            stockCondition.text = condition.fromHtmlCompat()
            stockCondition.setVisibleIf { !condition.isNullOrEmpty() }
            val products = specialDetail.products
            // A null or empty product list hides the whole product block, title included.
            if (products.isNullOrEmpty()) specialProductsContainer.gone()
            else {
                val productsTitle = specialDetail.productsTitle
                // Falls back to a default title when the special gives none.
                if (productsTitle.isNullOrEmpty()) specialProductsTitle.text = getString(R.string.special_products_title_default)
                else specialProductsTitle.text = productsTitle
                specialProductsAdapter.submitProducts(products)
                specialProductsContainer.visible()
            }
            // Runs on every Success, so a reload logs the promotion view again.
            BaseAnalytics.runAnalytics { it.logViewPromotion(specialDetail) }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_special

    override fun getDefaultType(): Type = Type.MEDIUM

    /**
     * Returns the same screen name whatever event is passed.
     */
    override fun transform(event: String): String = "promotion_screen"

}
