/*
 * Backs a product screen: it loads a product from one of four sources, lets the user edit the
 * product's composition, and manages whether the product is a favorite. The loaders all end in
 * applyProductDetail. It stores the product, copies the composition into compositionBuffer, takes
 * a snapshot in composition and refreshes the favorite state. The edit methods change
 * compositionBuffer, publish it, and call updateProduct, which sends the buffer to the repository.
 * Only a successful update copies the buffer into the composition snapshot. The favorite lookup
 * and the add-to-favorites call both use that snapshot.
 */
package ru.cynetro.mybox.presentation.features.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.CartRepository
import repository.FavoritesRepository
import repository.MindboxRepository
import repository.ProductRepository
import app.mybox.core.SessionManager
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.CompositionGroup
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.FavoriteItem
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.RepeatedItem
import ru.cynetro.mybox.domain.models.findItemByGroup
import ru.cynetro.mybox.domain.models.findItemByGroupAndId
import ru.cynetro.mybox.domain.models.isAdds
import ru.cynetro.mybox.domain.models.itemById
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent

class ProductViewModel(
    private val productRepository: ProductRepository,
    private val cartRepository: CartRepository,
    private val favoritesRepository: FavoritesRepository,
    private val sessionProvider: SessionManager,
    private val galvenorRepository: MindboxRepository,
) : BaseViewModel() {

    /**
     * Set only by applyProductDetail. Any method that reads this or product before a load has
     * finished throws UninitializedPropertyAccessException.
     */
    private lateinit var productId: String
    private lateinit var product: ProductDetail
    private var updateDisposable: Disposable? = null
    private val _productLiveData = MutableLiveData<Resource<ProductDetail>>()
    val productResultLiveData: LiveData<Resource<ProductDetail>> = _productLiveData

    private val _cartItemLiveData = MutableLiveData<Resource<CartItem>>()
    val cartItemResultLiveData: LiveData<Resource<CartItem>> = _cartItemLiveData
    private val _favoriteItemLiveData = MutableLiveData<Resource<FavoriteItem>>()
    val favoriteResultLiveData: LiveData<Resource<FavoriteItem>> = _favoriteItemLiveData

    private val _repeatItemLiveData = MutableLiveData<Resource<RepeatedItem>>()
    val repeatedItemResultLiveData: LiveData<Resource<RepeatedItem>> = _repeatItemLiveData

    private val _productUpdateLiveData = MutableLiveData<Resource<ProductDetail>>()
    val productUpdateResultLiveData: LiveData<Resource<ProductDetail>> = _productUpdateLiveData

    private val _productDetailResult = SingleLiveEvent<ProductDetail>()
    val productDetailLiveData: LiveData<ProductDetail> = _productDetailResult

    private val _productId = SingleLiveEvent<String>()
    val productIdLiveData: LiveData<String> = _productId

    private val _groupComposition = SingleLiveEvent<List<ProductCompositionItem>>()
    val groupCompositionLiveData: LiveData<List<ProductCompositionItem>> = _groupComposition

    private val _quantityCompositionItems = SingleLiveEvent<List<ProductCompositionItem>>()
    val quantityCompositionLiveData: LiveData<List<ProductCompositionItem>> =
        _quantityCompositionItems

    private val _quantityToggleItems = SingleLiveEvent<List<ProductCompositionItem>>()
    val toggleCompositionLiveData: LiveData<List<ProductCompositionItem>> = _quantityToggleItems

    private val _compositionEvent = SingleLiveEvent<List<ProductCompositionItem>>()
    val compositionLiveData: LiveData<List<ProductCompositionItem>> = _compositionEvent

    /**
     * Snapshot copied from compositionBuffer by rebuildComposition. While an update is running it
     * can differ from the buffer, which already holds the user's newest edit.
     */
    var composition: List<ProductCompositionItem>? = null
        private set

    private val _favoriteItemEvent = MutableLiveData<FavoriteItem>()
    val favoriteItemLiveData: LiveData<FavoriteItem> = _favoriteItemEvent
    private val _addFavoriteResult = MutableLiveData<Resource<FavoriteItem>>()
    val addFavoriteResultLiveData: LiveData<Resource<FavoriteItem>> = _addFavoriteResult
    private val _removeFavoriteResult = MutableLiveData<Resource<FavoriteItem>>()
    val removeFavoriteResultLiveData: LiveData<Resource<FavoriteItem>> = _removeFavoriteResult

    private val _loginRequired = UnitLiveEvent()
    val loginRequiredLiveData: LiveData<Unit> = _loginRequired

    /**
     * Working composition that the edit methods change directly. It is cleared and refilled on
     * every load.
     */
    private val compositionBuffer = arrayListOf<ProductCompositionItem>()

    init {
        // Each session update whose isStarted is true looks up the favorite state again, for
        // example after the user logs in.
        sessionProvider.sessionUpdates
            .subscribe { if (it.isStarted) updateFavoriteState() }.track()
    }

    /**
     * The order matters: updateFavoriteState reads product.type, productId and the rebuilt
     * composition, so all three must be set first. The items are copied in, so later edits to the
     * buffer do not change the source list.
     */
    private fun applyProductDetail(detail: ProductDetail, items: List<ProductCompositionItem>) {
        productId = detail.id
        product = detail
        compositionBuffer.clear()
        compositionBuffer.addAll(items)
        rebuildComposition()
        updateFavoriteState()
    }

    // Cancels a pending update before requesting a new one
    private fun updateProduct() {
        // Drops the previous update, so a quick run of edits leaves only the last request able to
        // apply its result.
        updateDisposable?.dispose()
        updateDisposable = productRepository
            .updateProduct(productId, compositionBuffer)
            .doOnSuccess {
                // Only the success path copies the buffer into the snapshot. The favorite lookup
                // then matches the composition the repository accepted.
                rebuildComposition()
                updateFavoriteState()
            }
            .doOnError {
                // On failure the buffer keeps the rejected edit. The last accepted snapshot is
                // published so observers can show it.
                publishComposition()
            }
            .executeSingle(_productUpdateLiveData)
    }

    private fun getCartItem(cartItemId: String) {
        cartRepository.getCart()
            .map { cart -> cart.itemById(cartItemId)!! }
            .doOnSuccess { applyProductDetail(it.product, it.composition ?: emptyList()) }
            .executeSingle(_cartItemLiveData)
    }

    private fun getFavoriteItem(favoriteItemId: String) {
        favoritesRepository.getFavoriteItem(favoriteItemId)
            .doOnSuccess { applyProductDetail(it.product, it.composition ?: emptyList()) }
            .executeSingle(_favoriteItemLiveData)
    }

    private fun getProduct(id: String) {
        // A fresh product starts from its defaultComposition. Cart, favorite and repeated items
        // bring their own composition, or an empty list when they have none.
        productRepository.getProduct(id)
            .doOnSuccess { applyProductDetail(it, it.defaultComposition) }
            .executeSingle(_productLiveData)
    }

    private fun updateFavoriteState() {
        // Products whose type isAdds are never looked up as favorites, so favoriteItemLiveData
        // keeps its previous value.
        if (product.type.isAdds()) return
        val item = favoritesRepository.findFavoriteItem(productId, composition)
        // postValue lets this run from repository or session callbacks on any thread.
        _favoriteItemEvent.postValue(item)
    }

    private fun handleRepeatItem(item: RepeatedItem) {
        // Wraps an item the caller already has, so it goes through the same apply step and result
        // delivery as the loaders that fetch one.
        Single.just(item)
            .doOnSuccess { applyProductDetail(it.product, it.composition ?: emptyList()) }
            .executeSingle(_repeatItemLiveData)
    }

    fun sendViewProductEvent(product: ProductDetail, whereFrom: String) {
        BaseAnalytics.track { it.logViewItem(product, whereFrom) }
        galvenorRepository.logProductView(product.id)
    }

    /**
     * Example: an existing item with quantity 3 becomes 5 when called with 5 and is removed when
     * called with 0 or less. An item not yet in the buffer is added through create, which is not
     * passed the quantity.
     */
    fun updateCompositionQuantity(group: CompositionGroup, item: CompositionItem, quantity: Int) {
        val existing = compositionBuffer.findItemByGroupAndId(group, item)
        if (existing != null) {
            if (quantity > 0) existing.quantity = quantity else compositionBuffer.remove(existing)
        } else {
            compositionBuffer.add(ProductCompositionItem.create(group, item))
        }
        // Publishes the buffer list itself, not a copy, before the repository has accepted the
        // change.
        _quantityToggleItems.value = compositionBuffer
        updateProduct()
    }

    /**
     * Flips whether the item is in the buffer: a second call with the same group and item removes
     * what the first call added.
     */
    fun toggleCompositionItem(group: CompositionGroup, item: CompositionItem) {
        val existing = compositionBuffer.findItemByGroupAndId(group, item)
        if (existing != null) {
            compositionBuffer.remove(existing)
        } else {
            compositionBuffer.add(ProductCompositionItem.create(group, item))
        }
        _quantityCompositionItems.value = compositionBuffer
        updateProduct()
    }

    /**
     * Keeps one item per group: any item already in the group is replaced, and the new one goes to
     * the end of the buffer.
     */
    fun selectCompositionGroupItem(group: CompositionGroup, item: CompositionItem) {
        val existing = compositionBuffer.findItemByGroup(group)
        if (existing != null) {
            compositionBuffer.remove(existing)
            compositionBuffer.add(ProductCompositionItem.create(group, item))
        } else {
            compositionBuffer.add(ProductCompositionItem.create(group, item))
        }
        _groupComposition.value = compositionBuffer
        updateProduct()
    }

    fun clickedContentItem(item: CompositionItem) {
        _productId.value = item.id
        // Reads product, so it needs a loaded product.
        BaseAnalytics.track { it.logSelectCompositionItem(item, product) }
    }

    fun loadFromSource(
        productId: String? = null,
        cartItemId: String? = null,
        favoriteItemId: String? = null,
        repeatedItem: RepeatedItem? = null,
    ) {
        // The first non-null argument wins, in the order product, cart item, favorite, repeated
        // item. If every argument is null, nothing is loaded.
        when {
            productId != null -> getProduct(productId)
            cartItemId != null -> getCartItem(cartItemId)
            favoriteItemId != null -> getFavoriteItem(favoriteItemId)
            repeatedItem != null -> handleRepeatItem(repeatedItem)
        }
    }

    fun onFavoriteClick() {
        if (!sessionProvider.isLoggedIn())
            _loginRequired.call()
        else {
            // A null favorite means "not a favorite yet", so the click adds; otherwise it removes
            // that favorite by its id.
            val item = _favoriteItemEvent.value
            if (item == null) {
                // The new favorite uses the accepted composition snapshot, not an unconfirmed edit
                // still in the buffer.
                favoritesRepository.addFavorite(product.id, composition ?: emptyList())
                    .doOnSuccess { addedItem -> BaseAnalytics.track { it.logAddToWishlist(addedItem) } }
                    .doOnSuccess { updateFavoriteState() }
                    .executeSingle(_addFavoriteResult)
            } else {
                favoritesRepository.removeFavorites(item.id)
                    .toSingle { item }
                    .doOnSuccess { removedItem -> BaseAnalytics.track { it.logRemoveFromWishlist(removedItem) } }
                    .doOnSuccess { updateFavoriteState() }
                    .executeSingle(_removeFavoriteResult)
            }
        }
    }

    private fun publishComposition() {
        _compositionEvent.postValue(composition)
    }

    private fun rebuildComposition() {
        composition = compositionBuffer.toList()
    }

    fun setProductDetail(productDetail: ProductDetail) {
        _productDetailResult.value = productDetail
    }
}
