/*
 * Bottom dialog that lists cart items that can no longer be ordered, loaded by bundleId in
 * initData. Single items are removed through the shared cart view model. The footer lets the user
 * cancel or remove all. When the view model raises an update event, the current bundle's cart
 * items are sent to the shared view model. Cart results and errors from the shared view model
 * appear on this screen only when it was opened from DASHBOARD.
 */
package ru.cynetro.mybox.presentation.features.cart.invalid

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import cartinvalid.CartInvalidArgs
import cartinvalid.CartInvalidViewModel
import app.ui.binding.CancelRemoveBinding
import app.ui.binding.CartBinding as FragmentCartInvalidBinding
import extensions.closeScreen
import javax.inject.Inject
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.mybox.app.R

class CartInvalidFragment : BaseBottomDialogFragment() {

    private val args: CartInvalidArgs by navArgs()

    @Inject
    lateinit var cartInvalidAdapter: CartInvalidAdapter

    /**
     * Read lazily, so the nav args are only accessed on first use.
     */
    private val fromDestination: FromDestination by lazy { args.fromDestination }

    private val viewModel by viewModels<CartInvalidViewModel>()

    private val sharedViewModel by activityViewModels<CartSharedViewModel>()

    private val viewBinding: FragmentCartInvalidBinding by viewBinding(FragmentCartInvalidBinding::bind)

    override fun onBindViewModel() {

        observeLiveData(viewModel.bundleLiveData) {
            viewBinding.invalidMessage.text = it.getReasonMessage(requireContext())
            cartInvalidAdapter.setItems(it.items)
        }

        observeLiveData(viewModel.closeEvent) {
            closeScreen()
        }

        observeLiveData(viewModel.updateCartEvent) {
            // Uses the latest bundle and falls back to an empty list if none has arrived yet.
            val items = viewModel.bundleLiveData.value?.items.orEmpty()
            sharedViewModel.updateCartItems(items.map { it.cartItem })
        }

        observeLiveData(sharedViewModel.cartLiveData) { resource ->
            if (fromDestination == FromDestination.DASHBOARD) {
                handleResult(resource)
            }
            if (resource is Resource.Success) {
                viewModel.setCart(resource.data)
            }
        }

        observeLiveData(sharedViewModel.errorEventView) {
            if (fromDestination == FromDestination.DASHBOARD) {
                showError(it)
            }
        }
    }

    override fun onSetupLayout(bundle: Bundle?) {
        val recycler = viewBinding.itemsList
        // The callbacks are set before the adapter is attached, so that rows created for the
        // recycler receive them.
        cartInvalidAdapter.setCallbacks(CartInvalidAdapter.Callbacks { sharedViewModel.removeCartItem(it) })
        recycler.adapter = cartInvalidAdapter
        setFooter(R.layout.fragment_cart_invalid_footer) { view ->
            val footer = CancelRemoveBinding.bind(view)
            footer.buttonCancel.setOnClickListener {
                viewModel.cancel()
            }
            footer.buttonRemoveAll.setOnClickListener {
                viewModel.removeAll()
            }
        }
    }

    override fun getDefaultType(): BaseBottomDialogFragment.Type {
        return BaseBottomDialogFragment.Type.WRAP
    }

    override fun transform(event: String): String {
        // Returns the same screen name for every event; the input is ignored.
        return "unavailable_items_screen"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cart_invalid
    }

    override fun initData() {
        viewModel.setup(args.bundleId)
    }
}
