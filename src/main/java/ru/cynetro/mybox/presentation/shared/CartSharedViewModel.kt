/*
 * Holds the cart state shared by screens and routes every cart change to the remote cart
 * repository. Cart-level calls pass their Single through executeCart, which saves the returned
 * cart in cartProvider, republishes the cart request, compares visible items before and after to
 * find lines that dropped out, and posts errors and recommendations. Product-level calls go
 * through executeCartRequest instead and only refresh cartRequestLiveData. Three disposable fields
 * let a new request of one kind cancel the previous one of that kind. Quantity differences
 * measured around each call drive add/remove analytics, and an ADDRESS_OR_POINT user update
 * triggers a recheck of the cart items.
 */
package ru.cynetro.mybox.presentation.shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.CartRepository
import errors.ParsedError
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.math.abs
import io.reactivex.android.schedulers.AndroidSchedulers
import repository.CartRepository as BtCartRepository
import repository.MindboxRepository
import retrofit2.HttpException
import ru.cynetro.mybox.data.provider.user.UserUpdate
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.data.remote.error.ErrorParser
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.CartBundle
import ru.cynetro.mybox.domain.models.CartInvalidBundle
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.CartRecommendationsListItem
import ru.cynetro.mybox.domain.models.CategoryShort
import ru.cynetro.mybox.domain.models.CompositionGroup
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.domain.models.countDistinct
import ru.cynetro.mybox.domain.models.takeVisible
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent

/**
 * cartProvider is read and written synchronously (getCart, updateCart, getCartRequest), while
 * cartRepository returns Single results that have not run yet until executeCart or
 * executeCartRequest subscribes to them.
 */
class CartSharedViewModel constructor(
    private val cartProvider: CartRepository,
    private val cartRepository: BtCartRepository,
    private val userUpdateProvider: UserUpdateEmitter,
    private val galvenorRepository: MindboxRepository,
) : BaseViewModel() {
    /**
     * Receives both parsed failures from errored singles and the error carried inside a successful
     * bundle; executeCart decides which one is posted.
     */
    private val errorEvent = SingleLiveEvent<ParsedError>()
    val errorEventView: LiveData<ParsedError> = errorEvent

    private val _cartLiveData = MutableLiveData<Resource<Cart>>()
    val cartLiveDataView: LiveData<Resource<Cart>> = _cartLiveData
    val cartLiveData: LiveData<Resource<Cart>> = _cartLiveData

    private val loadingEvent = SingleLiveEvent<Boolean>()
    val loadingEventView: LiveData<Boolean> = loadingEvent

    /**
     * Mutable and public; executeCart overwrites it after every cart call, whether the call
     * succeeds or fails, and executeCartRequest overwrites it after a successful product call.
     */
    val cartRequestLiveData = MutableLiveData<CartRequest>()
    val cartRequestLiveDataView: LiveData<CartRequest> = cartRequestLiveData

    private val productAddedEvent = SingleLiveEvent<String>()
    val productAddedEventView: LiveData<String> = productAddedEvent

    private val lastProductId = MutableLiveData<String>()
    val lastProductIdView: LiveData<String> = lastProductId

    /**
     * Replaced with bundle.recommendationsList on every successful executeCart, restoreCart
     * included, even when that list is empty.
     */
    private val recommendations = MutableLiveData<List<CartRecommendationsListItem>>()
    val recommendationsView: LiveData<List<CartRecommendationsListItem>> = recommendations

    private val cartClearedEvent = SingleLiveEvent<Unit>()
    val cartClearedEventView: LiveData<Unit> = cartClearedEvent

    private val invalidBundleEvent = SingleLiveEvent<CartInvalidBundle>()
    val invalidBundleEventView: LiveData<CartInvalidBundle> = invalidBundleEvent

    private val paymentMethodEvent = SingleLiveEvent<PaymentMethod?>()
    val paymentMethodEventView: LiveData<PaymentMethod?> = paymentMethodEvent

    /**
     * Sends one analytics event from a signed quantity difference, and nothing when it is zero.
     * For example, initial 2 and actual 5 gives actualDiff 3 and logAddToCart with quantity 3;
     * initial 3 and actual 1 gives -2 and logRemoveFromCart with abs(-2) = 2.
     */
    private fun addOrRemoveCartEvent(
        productId: String,
        productTitle: String,
        actualDiff: Int,
        category: CategoryShort?,
        price: Price,
        whereFrom: String,
        contentGroup: CompositionGroup?
    ) {
        if (actualDiff > 0) {
            BaseAnalytics.send { it.logAddToCart(productId, productTitle, category?.id.orEmpty(), price, actualDiff, whereFrom, contentGroup?.items) }
        } else if (actualDiff < 0) {
            BaseAnalytics.send {
                it.logRemoveFromCart(productId, productTitle, category?.id.orEmpty(), price, abs(actualDiff), whereFrom, contentGroup?.items)
            }
        }
    }

    init {
        // Loads the remote cart straight into _cartLiveData, while the request LiveData is seeded
        // synchronously from the stored request so observers have a value before the network
        // answers.
        cartRepository.getCart().executeSingle(_cartLiveData)
        cartRequestLiveData.setValue(cartProvider.getCartRequest())
        (
            userUpdateProvider.updates
                .filter { it.type == UserUpdate.Type.ADDRESS_OR_POINT }
                .subscribe {
                    // A change of address or point can make lines unavailable; any lines that
                    // dropped out are reported through invalidBundleEvent rather than errorEvent.
                    executeCart(cartRepository.checkCartItems(), onError = {
                        invalidBundleEvent.postValue(it)
                    })
                }
        ).track()
    }

    /**
     * Before starting a new call, each field's owner disposes the previous call, so only the
     * latest request of that kind reaches the cart. cartUpdateDisposable is shared by
     * updateCartItems, updateCartItem and removeCartItem, so any one of them cancels a call still
     * running from another.
     */
    private var productUpdateDisposable: Disposable? = null
    private var cartUpdateDisposable: Disposable? = null
    private var compositionUpdateDisposable: Disposable? = null

    /**
     * The flag named updateProductDisposable only controls whether the loading event is raised
     * around the call. success is written in doOnSuccess and read later in doAfterSuccess, so
     * onCompleted always sees the result of this same call.
     */
    private fun executeCart(cartSingle: Single<CartBundle>, productId: String? = null, onError: ((CartInvalidBundle) -> Unit)? = null, onCompleted: ((Boolean) -> Unit)? = null, updateProductDisposable: Boolean = true): Disposable {
        var success = false
        val disposable = cartSingle
            .doOnSuccess { bundle ->
                val cart = bundle.cart
                // The stored cart must be read before updateCart overwrites it; otherwise initial
                // and actual would be the same list and no dropped lines would ever be found.
                val initial = cartProvider.getCart().items.takeVisible()
                val actual = cart.items.takeVisible()
                cartProvider.updateCart(cart)
                cartRequestLiveData.postValue(cartProvider.getCartRequest())
                // Any invalid bundle goes only to onError. When the caller passes no onError, as
                // restoreCart and clearCart do, dropped lines are not reported at all.
                val invalidBundle = CartInvalidBundle.createInvalidBundle(initial, actual)
                if (!invalidBundle.isEmpty) {
                    onError?.invoke(invalidBundle)
                }
                val error = bundle.error
                // The bundle error is suppressed when lines dropped out, so the user sees the
                // invalid-bundle message rather than two messages.
                if (error != null && invalidBundle.isEmpty) {
                    errorEvent.postValue(error.toErrorBundle())
                }
                recommendations.postValue(bundle.recommendationsList)
                // A bundle carrying an error still counts as a delivered cart but reports false to
                // onCompleted.
                success = error == null
            }
            .doOnError { error ->
                cartRequestLiveData.postValue(cartProvider.getCartRequest())
                errorEvent.postValue(ErrorParser.parse(error))
                // Responses with a code from 500 to 600 clear the stored cart, while other
                // failures such as 4xx or network errors keep it.
                if (error is HttpException && error.code() in 500..600) {
                    cartProvider.clearCart()
                }
            }
            .map { it.cart }
            .onErrorReturn {
                // After a failure the LiveData receives the stored cart, read after any clearCart
                // above has run. Because the chain then succeeds, doAfterSuccess still fires and
                // onCompleted gets success = false.
                cartProvider.getCart()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterSuccess {
                // Runs after observeOn, so onCompleted callbacks such as the one in
                // updateBeforeCheckout execute on the main thread.
                onCompleted?.invoke(success)
            }
            .doOnSubscribe {
                if (updateProductDisposable) loadingEvent.postValue(true)
            }
            .doFinally {
                if (updateProductDisposable) loadingEvent.postValue(false)
            }
        return disposable.executeSingle(_cartLiveData)
    }

    /**
     * Only a Resource.Success updates the request LiveData. Failures leave the previous request in
     * place and do not touch _cartLiveData.
     */
    private fun executeCartRequest(cartRequestSingle: Single<CartRequest>): Disposable {
        return cartRequestSingle.executeSingleWithCallback { res ->
            if (res is Resource.Success) {
                cartRequestLiveData.setValue(res.data)
            }
        }
    }

    /**
     * Despite its name, this removes every listed item by id in a single remote call.
     */
    fun updateCartItems(cartItems: List<CartItem>) {
        cartUpdateDisposable?.dispose()
        val ids = ArrayList(cartItems.map { it.id })
        cartUpdateDisposable = executeCart(cartRepository.removeCartItems(ids))
    }

    fun updateCartItem(
        cartItem: CartItem,
        quantity: Int,
        composition: List<ProductCompositionItem>? = cartItem.composition,
        whereFrom: String
    ) {
        // The distinct count is taken before the call and compared with the count in the returned
        // cart. For example, 1 before and 0 after logs a removal of 1.
        val initial = cartProvider.getCart().countDistinct(cartItem.product.id)
        cartUpdateDisposable?.dispose()
        cartUpdateDisposable = cartRepository.updateCartItem(
            cartItem.id,
            quantity,
            composition,
            cartItem.product.type == ProductType.SERVICE_ITEM
        ).doOnSuccess { bundle ->
            val product = cartItem.product
            val actual = bundle.cart.countDistinct(product.id)
            addOrRemoveCartEvent(
                product.id,
                product.title,
                actual - initial,
                product.category,
                cartItem.price,
                whereFrom,
                product.contentGroup
            )
        }.let {
            // Passes false so that per-line quantity changes do not raise the cart-wide loading
            // event.
            executeCart(it, cartItem.product.id, updateProductDisposable = false)
        }
    }

    fun updateProduct(
        product: ProductDetail,
        quantity: Int,
        composition: List<ProductCompositionItem>?,
        whereFrom: String,
        isModifierComposition: Boolean,
    ) {
        // The quantity baseline comes from the stored cart, while the new value is read from the
        // returned CartRequest, because this path never receives a full cart.
        val initial = cartProvider.getProductQuantity(product.id)
        productUpdateDisposable?.dispose()
        // The three doOnSuccess steps run in order: analytics first, then lastProductId, then
        // productAddedEvent. All three are skipped if the request fails or a newer updateProduct
        // disposes it.
        productUpdateDisposable = cartRepository.updateProduct(
            product.id,
            product.price,
            product.specialPrice,
            quantity,
            composition,
            isModifierComposition,
            product.type
        ).doOnSuccess { request ->
            val actual = CartRequest.productQuantity(request, product.id)
            addOrRemoveCartEvent(
                product.id,
                product.title,
                actual - initial,
                product.category,
                product.price,
                whereFrom,
                product.contentGroup
            )
        }
            .doOnSuccess {
                lastProductId.postValue(product.id)
            }
            .doOnSuccess {
                /** не даем обрабатывать событие второй раз в случае, если больше нет подписчиков */
                if (productAddedEventView.hasActiveObservers()) {
                    productAddedEvent.postValue(product.id)
                }
            }
            .let { executeCartRequest(it) }
    }

    fun updateProduct(
        product: ProductShort,
        quantity: Int,
        composition: List<ProductCompositionItem>? = null,
        whereFrom: String
    ) {
        val initial = cartProvider.getProductQuantity(product.id)
        productUpdateDisposable?.dispose()
        // Unlike the ProductDetail overload, this always passes true as the modifier-composition
        // flag and sends no content group to analytics.
        productUpdateDisposable = cartRepository.updateProduct(
            product.id,
            product.price,
            product.specialPrice,
            quantity,
            composition,
            true,
            product.type
        ).doOnSuccess { request ->
            val actual = CartRequest.productQuantity(request, product.id)
            addOrRemoveCartEvent(
                product.id,
                product.title,
                actual - initial,
                product.category,
                product.price,
                whereFrom,
                null
            )
        }.doOnSuccess {
            lastProductId.postValue(product.id)
        }.doOnSuccess {
            /** не даем обрабатывать событие второй раз в случае, если больше нет подписчиков */
            if (productAddedEventView.hasActiveObservers()) {
                productAddedEvent.postValue(product.id)
            }
        }.let { executeCartRequest(it) }
    }

    fun updateProduct2(
        product: ProductDetail,
        quantity: Int,
        composition: List<ProductCompositionItem>?,
        whereFrom: String,
        isModifierComposition: Boolean,
    ) = updateProduct(product, quantity, composition, whereFrom, isModifierComposition)

    /**
     * Supplies composition = null through the default and maps source to whereFrom.
     */
    fun updateProductShort(product: ProductShort, quantity: Int, source: String) =
        updateProduct(product, quantity, whereFrom = source)

    fun updateComposition(items: List<ProductCompositionItem>) {
        compositionUpdateDisposable?.dispose()
        compositionUpdateDisposable = cartRepository.updateComposition(items).let {
            executeCart(it)
        }
    }

    fun clear(byUser: Boolean) {
        // The galvenorRepository cart is cleared only for user-initiated clears, and only once the
        // remote clear has succeeded.
        val disposable = cartRepository.clear().doOnSuccess {
            if (byUser) {
                galvenorRepository.clearCart()
            }
        }
        executeCart(disposable)
    }

    fun removeCartItem(cartItem: CartItem) {
        cartUpdateDisposable?.dispose()
        // Removal is an update to quantity 0, so it shares cancellation with updateCartItem and
        // also skips the loading event.
        cartUpdateDisposable =
            cartRepository.updateCartItem(cartItem.id, 0, null, cartItem.product.type == ProductType.SERVICE_ITEM)
                .let {
                    executeCart(it, cartItem.product.id, updateProductDisposable = false)
                }
    }

    fun removeCartItemById(productId: Int) {
        // Not stored in any disposable field, so repeated calls run side by side and do not cancel
        // each other.
        executeCart(cartRepository.removeItem(productId))
    }

    fun restoreCart(cartBundle: CartBundle) {
        // No network call is made; the given bundle still goes through executeCart, so it is
        // saved, its recommendations and errors are posted, and _cartLiveData is refreshed.
        Single.just(cartBundle).let {
            executeCart(it)
        }
    }

    fun clearCart() {
        cartRepository
            .clear()
            .let {
                executeCart(it)
            }
    }

    fun updateCart(
        onCompleted: ((Boolean) -> Unit)? = null
    ) {
        // Loading is suppressed, and lines that dropped out go to invalidBundleEvent, as in the
        // ADDRESS_OR_POINT recheck in init.
        executeCart(cartRepository.checkCartItems(), updateProductDisposable = false, onError = { invalidBundle ->
            invalidBundleEvent.postValue(invalidBundle)
        }, onCompleted = onCompleted)
    }

    fun updateBeforeCheckout(
        onSuccess: () -> Unit
    ) {
        // onSuccess runs only when the recheck returned no error and the stored items yield an
        // empty CartInvalidBundle.create result. A failed recheck calls nothing here, because
        // executeCart has already posted the error.
        updateCart { success ->
            if (success) {
                val items = cartProvider.getCart().items
                val bundle = CartInvalidBundle.create(items)
                if (bundle.isEmpty) {
                    onSuccess.invoke()
                } else {
                    invalidBundleEvent.postValue(bundle)
                }
            }
        }
    }

    /**
     * Shows or hides the cart's loading state, e.g. while an order is being placed from the cart.
     */
    fun setProcessing(processing: Boolean) {
        loadingEvent.postValue(processing)
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        // setValue must be called on the main thread, unlike the postValue calls used elsewhere in
        // this class.
        paymentMethodEvent.setValue(paymentMethod)
    }

    fun repeat(cartBundle: CartBundle) {
        // Saved at once, so the cart screen opened next verifies the repeated lines, not the old ones.
        cartProvider.updateCart(cartBundle.cart)
        Single.just(cartBundle).doOnSuccess {
            // A null changed flag is treated like false, so cartClearedEvent fires only on an
            // explicit true.
            if (it.changed == true) {
                cartClearedEvent.postValue(Unit)
            }
        }
        .map { it.cart }
        .doAfterSuccess {
            // Logged only after the cart has been delivered. This path bypasses executeCart, so
            // the request LiveData, recommendations and loading state are not refreshed here.
            BaseAnalytics.send { it.logRepeatOrder() }
        }
        .let {
            it.executeSingle(_cartLiveData)
        }
    }
}
