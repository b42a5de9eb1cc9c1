/*
 * Bottom sheet that loads one cart item by the cartItemId navigation argument and shows its kit as
 * a read-only content list and an offers list where quantities can be picked. Load results drive
 * the state container and, on success, fill both lists. Each quantity change on an offer button
 * goes to the view model's updateQuantity, whose selected list flows back into the offers adapter
 * and enables the add button once it is non-empty. Pressing add copies the selection to the
 * activity-scoped cart view model and closes the sheet.
 */
package ru.cynetro.mybox.presentation.features.servicekit

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import args.ServiceKitFragmentArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.ProductGroupBinding
import app.ui.extensions.gone
import extensions.navigateBack
import app.ui.extensions.visible
import javax.inject.Inject
import ru.cynetro.mybox.domain.models.CompositionGroup
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R

class ServiceKitFragment : BaseBottomDialogFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_service_kit

    override fun getDefaultType(): Type = Type.MEDIUM

    private val navArgs by navArgs<ServiceKitFragmentArgs>()

    private val viewModel by viewModels<ServiceKitViewModel>()
    private val cartSharedViewModel by activityViewModels<CartSharedViewModel>()

    private val viewBinding by viewBinding(ProductGroupBinding::bind)

    /**
     * Read once from the arguments and reused for the first load and for every reload.
     */
    private val cartItemId: String by lazy { navArgs.cartItemId }

    @Inject
    lateinit var contentAdapter: ServiceKitContentAdapter

    @Inject
    lateinit var countableAdapter: CountableAdapter

    override fun onBindViewModel() {
        with(viewModel) {
            observeLiveData(cartItemResult) {
                // The container receives every result state, and the detail views are filled only
                // on Success.
                viewBinding.container.setStateFromResult(it)
                if (it is Resource.Success) {
                    bindProductDetail(it.data.product)
                }
            }

            observeLiveData(compositionItems) {
                countableAdapter.setItems(it)
            }

            observeLiveData(canCheckout) {
                viewBinding.addButton.isEnabled = it
            }
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(viewBinding) {
            container.setReloadCallback { viewModel.loadServiceKit(cartItemId) }
            attachStateContainer(container)

            // Turned off on both lists so that they do not run their own nested scrolling inside
            // the sheet.
            contentGroupList.isNestedScrollingEnabled = false
            contentGroupList.adapter = contentAdapter

            offerGroupList.isNestedScrollingEnabled = false
            offerGroupList.adapter = countableAdapter

            addButton.setOnClickListener { onAddToCartClick() }
        }
    }

    override fun initViews() {
        viewModel.loadServiceKit(cartItemId)
    }

    private fun onAddToCartClick() {
        // The value is null before the first quantity change, and orEmpty turns that into an empty
        // list. With nothing selected, the sheet just closes without touching the cart.
        val selectedItems = viewModel.compositionItems.value.orEmpty()
        if (selectedItems.isNotEmpty()) {
            cartSharedViewModel.updateComposition(selectedItems)
        }
        navigateBack()
    }

    private fun bindProductDetail(product: ProductDetail) {
        with(viewBinding) {
            productPreview.showProductDetail(product)
            contentGroupTitle.setText(product.title)

            bindContentGroup(product.contentGroup)
            setupOffers(product.offerGroup)
        }
    }

    private fun bindContentGroup(group: CompositionGroup?) {
        val groupItems = group?.items

        // The section is hidden when the group is null, when its items are null, or when it has no
        // items.
        if (!groupItems.isNullOrEmpty()) {
            contentAdapter.submitItems(groupItems)
            viewBinding.contentGroupContainer.visible()
        } else {
            viewBinding.contentGroupContainer.gone()
        }
    }

    private fun setupOffers(group: CompositionGroup?) {
        val offerItems = group?.items

        if (!offerItems.isNullOrEmpty()) {
            viewBinding.offerGroupTitle.setText(R.string.service_kit_countable_group_title)

            countableAdapter.submitItems(offerItems)
            // The lambda captures this offer group, so every quantity change is passed to the view
            // model together with that group.
            countableAdapter.setCallbacks(
                CountableAdapter.Callbacks(
                    cartButton2Callbacks = CartButton2.Callbacks(
                        compositionCallback = { compositionItem, quantity ->
                            viewModel.updateQuantity(group, compositionItem, quantity)
                        }
                    )
                )
            )

            viewBinding.offerGroupContainer.visible()
        } else {
            viewBinding.offerGroupContainer.gone()
        }
    }
}
