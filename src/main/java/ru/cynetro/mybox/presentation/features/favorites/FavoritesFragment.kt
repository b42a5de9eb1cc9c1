/*
 * Shows the user's favorite products in a list and routes taps to this screen's view model and to
 * the cart view model shared across the activity. onSetupLayout builds the reload and empty states
 * and the adapter with its callbacks. onBindViewModel then renders favorites, opens product
 * details, closes the screen on clear events and highlights the last cart product. initialize asks
 * for fresh data, and the reload callback calls it again.
 */
package ru.cynetro.mybox.presentation.features.favorites

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import app.ui.extensions.FragmentNavigation
import app.favorites.FavoritesViewModel
import app.ui.binding.FavoritesBinding as FragmentFavoritesBinding
import app.ui.binding.EmptyStateBinding as FragmentFavoritesEmptyBinding
import ru.cynetro.mybox.domain.models.FavoriteItem
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.features.product.ProductFragment
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R

class FavoritesFragment : BaseFragment() {

    private val viewModel by viewModels<FavoritesViewModel>()
    private val cartSharedViewModel by activityViewModels<CartSharedViewModel>()
    /**
     * Must be injected before onSetupLayout, which configures and attaches it.
     */
    @Inject
    lateinit var favoritesProductsAdapter: FavoritesProductsAdapter

    private val viewBinding by viewBinding(
        FragmentFavoritesBinding::bind
    )

    override fun getLayoutRes(): Int {
        return R.layout.fragment_favorites
    }

    override fun getScreenName(event: String): String {
        return "favorites_screen"
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        addFabNavigation()
        // Retrying from an error state repeats the same refresh as the first load.
        viewBinding.stateContainer.setReloadCallback {
            initialize()
        }
        // The empty layout is bound when the container inflates it; its button asks the view model
        // to clear, and the screen closes only once clearEvents emits.
        viewBinding.stateContainer.addEmptyState(R.layout.fragment_favorites_empty) {
            val emptyBinding = FragmentFavoritesEmptyBinding.bind(it)
            emptyBinding.buttonEmpty.setOnClickListener {
                viewModel.onClearRequested()
            }
        }
        viewBinding.favoritesList.layoutManager =
            favoritesProductsAdapter.createLayoutManager(requireContext())
        viewBinding.favoritesList.addItemDecoration(GridSpacingItemDecoration(requireContext()))
        // Quantity changes from a card's cart button go to the shared cart view model with the
        // item's composition and the "favorites" source.
        favoritesProductsAdapter.setCallbacks(
            FavoritesProductsAdapter.Callbacks(
                favoriteItemCallback = {
                    viewModel.selectItem(it)
                },
                cartButton2Callbacks = CartButton2.Callbacks(
                    favoriteCallback = { favoriteItem: FavoriteItem, count: Int ->
                        cartSharedViewModel.updateProduct2(favoriteItem.product,
                            count, favoriteItem.composition, "favorites", true)
                    }
                ))
        )
        viewBinding.favoritesList.adapter = favoritesProductsAdapter
    }

    override fun onBindViewModel() {
        // The container shows the empty state when loaded favorites have no items; a blank title
        // falls back to the default favorites title.
        observeLiveData(viewModel.favorites) { resource ->
            viewBinding.stateContainer.bindResult(resource) { it.items.isEmpty() }
            resource.dataOrNull()?.let {
                if (it.title.isEmpty())
                    viewBinding.titleText.setText(R.string.favorites_products_title)
                else
                    viewBinding.titleText.text = it.title

                favoritesProductsAdapter.submitFavorites(it)
            }
        }
        observeLiveData(viewModel.clearEvents) {
            FragmentNavigation.goBack(this)
        }
        observeLiveData(viewModel.selectedItem) {
            // Product details open as a dialog in the child fragment manager, identified by the
            // favorite item id rather than a product id.
            ProductFragment.create(
                favoriteItemId = it.id,
                source = ProductFragment.Source.FAVORITES
            ).show(childFragmentManager, "ProductFragment")
        }
        // A product last changed in the cart by any screen that shares the activity view model is
        // highlighted here.
        observeLiveData(cartSharedViewModel.lastProductIdView) {
            favoritesProductsAdapter.highlightProduct(it)
        }
    }

    override fun initialize() {
        viewModel.refresh()
    }
}
