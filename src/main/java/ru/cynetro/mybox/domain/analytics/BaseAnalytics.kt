/*
 * Defines the shared base for the app's analytics trackers and the single entry point that fans
 * each event out to them. The companion keeps one lazily built list of three tracker objects, and
 * callers pass a lambda to forEachEnabled or one of its alias names. That lambda runs once for
 * each tracker whose flag was set by initialize. Each public log method turns domain models such
 * as carts, orders, products and promotions into a flat Bundle with fixed event and key names. It
 * then hands the Bundle to the subclass's sendEvent, so every tracker receives the same keys. A
 * tracker stays silent until initialize turns it on, because the flag starts false and the
 * companion skips it.
 */
package ru.cynetro.mybox.domain.analytics

import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Bundle
import androidx.core.os.bundleOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.Category
import ru.cynetro.mybox.domain.models.CategoryShort
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.FavoriteItem
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.PaymentGateway
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.domain.models.SpecialDetail
import ru.cynetro.mybox.domain.models.SpecialShort
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.domain.models.selectedPromocode
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig

abstract class BaseAnalytics {

    companion object {

        /**
         * Built once, on the first getAnalyticsList call, by Kotlin's default synchronized lazy.
         * The list order sets the order in which trackers receive each callback.
         */
        private val supportAnalytics: Lazy<List<BaseAnalytics>> = lazy {
            listOf(
                FirebaseAnalyticsTracker,
                AppMetricaAnalytics,
                AppsflyerAnalytics
            )
        }

        private fun getAnalyticsList(): List<BaseAnalytics> = supportAnalytics.value

        /**
         * Runs the callback only for trackers whose private enabled flag is true. A tracker that
         * was never initialized, or was initialized with enable = false, is skipped without any
         * error.
         */
        fun forEachEnabled(eventCallback: (BaseAnalytics) -> Unit) {
            getAnalyticsList().forEach { analytics ->
                if (analytics.enabled) eventCallback(analytics)
            }
        }

        /**
         * Applies the same enabled filter as forEachEnabled, but calls onUserChanged directly
         * instead of taking a callback.
         */
        fun notifyUserChanged(user: User) {
            getAnalyticsList().forEach { analytics ->
                if (analytics.enabled) analytics.onUserChanged(user)
            }
        }

        /**
         * Alias kept for callers; it behaves exactly like notifyUserChanged.
         */
        fun updateUser(user: User) = notifyUserChanged(user)

        /**
         * The call forms the screens use; each hands every enabled tracker to the callback, as
         * forEachEnabled does.
         */
        fun execute(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun invoke(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun withAnalytics(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun send(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun track(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun log(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun logEvent(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun dispatch(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun fire(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun perform(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun report(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun forEachAnalytics(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun runAnalytics(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun safeAnalyticsCall(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun sendEvent(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun sendToAll(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun tryToTrack(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun withInstance(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
        fun executeWithScreenIdAndAttrs(eventCallback: (BaseAnalytics) -> Unit) = forEachEnabled(eventCallback)
    }

    /**
     * Written only by initialize and read by the companion's filters. The companion can read it
     * despite being private because it lives in the same class.
     */
    private var enabled: Boolean = false

    // Main product first, then its composition items; null when there is no composition
    private fun buildItemBundles(
        items: List<CompositionItem>?,
        itemId: String?,
        itemName: String?
    ): Array<Bundle>? {
        // Both null and an empty composition list give null, so the "items" key then holds null
        // rather than an array with just the main product.
        if (items.isNullOrEmpty()) return null
        // For example, product "p1" with composition items c1 and c2 yields three bundles in the
        // order p1, c1, c2. Each bundle carries only an id and a name.
        return ArrayList<Bundle>().apply {
            add(bundleOf("item_id" to itemId, "item_name" to itemName))
            addAll(items.map { bundleOf("item_id" to it.id, "item_name" to it.title) })
        }.toTypedArray()
    }

    /**
     * Public read-only view of the flag, so code outside the companion can check a tracker's state
     * without changing it.
     */
    fun isEnabled(): Boolean = enabled

    /**
     * The flag is stored before any SDK call, so it holds the requested value even if initSdk
     * throws. Nothing stops a second call, which just sets the flag again and reruns the matching
     * branch.
     */
    fun initialize(application: Application, user: User, isDebug: Boolean, enable: Boolean) {
        enabled = enable
        if (enable) {
            initSdk(application)
            // Needs initSdk to have run first. The isDebug argument is passed on as the third
            // parameter of setUserProfile exactly as received.
            setUserProfile(application, user, isDebug)
        } else {
            // Subclasses still get a hook on the disabled path, but no user profile is set for
            // them.
            initSdkDisabled(application)
        }
    }

    protected abstract fun initSdk(application: Application)
    protected abstract fun initSdkDisabled(application: Application)
    protected abstract val tag: String

    /**
     * Only reached from initialize when enable is true. A disabled tracker therefore never
     * receives a profile through this path.
     */
    protected abstract fun setUserProfile(context: Context, user: User, geolocationEnabled: Boolean)
    abstract fun onUserChanged(user: User)

    /**
     * Every log method below funnels into this single subclass hook. The bundle defaults to null
     * for events that carry no parameters.
     */
    protected abstract fun sendEvent(name: String, bundle: Bundle? = null)

    /**
     * Empty by default, so subclasses that don't care about city changes need not override it.
     */
    open fun onCityChanged(city: City) {}

    /**
     * Each option becomes its own boolean key set to true, prefixed by the rating type. For
     * example, isLike = false with options ["speed", "taste"] gives the keys dislike_speed and
     * dislike_taste. Repeated options collapse into one key. An empty list still sends a feedback
     * event with an empty bundle.
     */
    fun sendFeedback(isLike: Boolean, rateOptions: List<String>) {
        val type = if (isLike) "like" else "dislike"
        val args = Bundle()
        rateOptions.forEach { option -> args.putBoolean("${type}_${option}", true) }
        sendEvent("feedback", args)
    }

    /**
     * Уникальные события
     */

    /**
     * регистрация/авторизация
     */

    fun logAuthGetCode(phone: String) {
        // The remote-config flag is read on every call, so the event name follows the current
        // config value rather than the value at startup.
        val event = if (!AppRemoteConfig.authByPushEnabled.value) {
            "auth_get_code_button"
        } else {
            "auth_push_continue_button"
        }
        sendEvent(event, bundleOf("phone" to phone))
    }

    fun logRetrySmsSend(retry: Boolean) {
        // When retry is false, nothing is sent at all.
        if (retry) sendEvent("retry_sms_send")
    }

    fun logLogin(phone: String, isAltSms: Boolean) {
        // Only the standard SMS path includes the phone number. The alternative SMS login sends a
        // bare event.
        if (!isAltSms) {
            sendEvent("login", bundleOf("phone" to phone))
        } else {
            sendEvent("alt_sms_login")
        }
    }

    fun logPhoneValidationOk(phone: String) {
        // Chooses between the two event names by the same remote-config flag as logAuthGetCode.
        val event = if (!AppRemoteConfig.authByPushEnabled.value) {
            "phone_validation_ok"
        } else {
            "push_phone_validation_ok"
        }
        sendEvent(event, bundleOf("phone" to phone))
    }

    fun logContinueAuth() {
        sendEvent("continue_auth_button")
    }

    fun logLoginButton() {
        sendEvent("login_button")
    }

    fun logSkipLogin(skipLogin: Boolean?) {
        // An explicit false always gives skip_login, and an explicit true always gives
        // push_skip_login. A null value falls back to the remote-config flag: skip_login when the
        // flag is off, push_skip_login when it is on.
        val event = if (skipLogin == false || (skipLogin != true && !AppRemoteConfig.authByPushEnabled.value)) {
            "skip_login"
        } else {
            "push_skip_login"
        }
        sendEvent(event)
    }

    fun logSmsCodeSent() {
        sendEvent("sms_code_sent")
    }

    fun logPushLogin(phone: String) {
        sendEvent("push_login", bundleOf("phone" to phone))
    }

    fun logUnsuccessfulPushAuth() {
        sendEvent("unsuccessful_push_auth")
    }

    /**
     * Базовые события
     */

    fun logCitySelect(cityId: String) {
        sendEvent("city_select", bundleOf("city_id" to cityId))
    }

    fun logMenuButton() {
        sendEvent("menu_button")
    }

    fun logScreenView(screenName: String, city: City?) {
        // With no city, city_id is still put into the bundle, with a null value.
        sendEvent("screen_view", bundleOf("city_id" to city?.id, "screen_name" to screenName))
    }

    fun logFirstOpen() {
        sendEvent("first_open")
    }

    fun logGenerateLead() {
        sendEvent("generate_lead")
    }

    fun logAppRate() {
        sendEvent("apprate")
    }

    fun logActiveSearchFiltersMenu() {
        sendEvent("active_search_filters_menu")
    }

    fun logCancelSearchFilters() {
        sendEvent("cancel_search_filters")
    }

    fun logCancelSearchFiltersAlt() {
        sendEvent("cancel_search_filters_alt")
    }

    fun clickApplyFiltersButton(selected: MenuFilters.Selected?) {
        // Filter titles are joined with commas, so titles "Vegan" and "Spicy" give "Vegan,Spicy".
        // A null selection makes both filter and sort_by null.
        val filters = selected?.filters?.joinToString(",") { it.title }
        val sortBy = selected?.sorting?.id
        sendEvent("click_apply_search_filters_button", bundleOf("filter" to filters, "sort_by" to sortBy))
    }

    fun nothingMenuFiltersResults(selected: MenuFilters.Selected?) {
        // Uses the same comma joining as clickApplyFiltersButton but leaves out the sorting id.
        val filters = selected?.filters?.joinToString(",") { it.title }
        sendEvent("nothing_found_filters_response", bundleOf("filter" to filters))
    }

    /**
     * Доставка/Самовывоз
     */

    fun logSaveAddressDelivery() {
        sendEvent("save_extenden_address_delivery")
    }

    fun logNotDeliveryAddress() {
        sendEvent("not_delivery_address")
    }

    /**
     * Корзина
     */

    fun logRepeatOrder() {
        sendEvent("repeat_order")
    }

    fun logViewCart(cart: Cart, location: Location?, estimatedTime: Int?) {
        // When the cart has no amount, order_currency and order_value are both null.
        val amount = cart.amount?.total
        // One bundle per cart line, carrying id, name and quantity. Unlike the checkout events,
        // this list includes quantity.
        val bundles = cart.items.map { item ->
            bundleOf(
                "item_id" to item.product.id,
                "item_name" to item.product.title,
                "quantity" to item.quantity
            )
        }.toTypedArray()
        // Location and estimatedTime may be null, in which case their keys are stored with null
        // values.
        val args = bundleOf(
            "order_currency" to amount?.code,
            "order_value" to amount?.value,
            "latitude" to location?.latitude,
            "longitude" to location?.longitude,
            "estimated_time" to estimatedTime,
            "items" to bundles
        )
        sendEvent("view_cart", args)
    }

    fun logSaveAddressCart() {
        sendEvent("save_extenden_address_cart")
    }

    fun logClickCheckoutAddressInfo() {
        sendEvent("click_checkout_address_info")
    }

    fun logViewCheckoutAddressInfo() {
        sendEvent("view_checkout_address_info")
    }

    fun logPaymentNewCard() {
        sendEvent("payment_new_card")
    }

    /**
     * Оплата заказа
     */

    fun logPaymentOldCard() {
        sendEvent("payment_old_card")
    }

    fun logOrderPaid() {
        sendEvent("order_paid")
    }

    fun logViewReceiptSwitcher(alwaysOnDefaultState: Boolean) {
        sendEvent("view_receipt_switcher", bundleOf("always_on_default_state" to alwaysOnDefaultState))
    }

    fun logReceiptSwitcherOn() {
        sendEvent("receipt_switcher_on")
    }

    fun logSaveReceiptEmail() {
        sendEvent("save_receipt_email")
    }

    /**
     * Уведомления
     */

    fun logNotificationsOn() {
        sendEvent("notifications_on")
    }

    fun logNotificationsOff() {
        sendEvent("notifications_off")
    }

    /**
     * Звонок/Чат поддержки
     */

    fun logChatButton(chatName: String) {
        sendEvent("chat_button", bundleOf("name_category" to chatName))
    }

    fun logPhoneButton() {
        sendEvent("phone_button", bundleOf("phone_button" to true))
    }

    /**
     * Ecommerce события
     */

    fun logRefund(order: Order, refundReason: String?, refundComments: String?) {
        val paymentType = order.paymentType
        val deliveryType = order.deliveryType
        // The order's origin depends on delivery type: the delivery zone id for delivery, the
        // pickup point id for pickup, and null for any other type.
        val orderFrom = when (deliveryType) {
            DeliveryType.DELIVERY -> order.deliveryAddress?.deliveryZone?.id
            DeliveryType.PICKUP -> order.point?.id
            else -> null
        }
        // Only the first promocode is reported; later codes on the order are ignored.
        val coupon = order.promocodes?.firstOrNull()?.code
        // Missing bonus or delivery amounts are reported as 0, not null, so these keys always hold
        // a number.
        val mybax = order.amount?.bonuses ?: 0
        val total = order.amount?.total
        val deliveryCost = order.amount?.delivery?.value ?: 0
        val items = order.cartItems?.map { item ->
            bundleOf("item_id" to item.product.id, "item_name" to item.product.title)
        }?.toTypedArray()
        // The origin value goes under both order_from and affiliation, and the coupon under both
        // promocodes and coupon. That way both key names carry the same value.
        val args = bundleOf(
            "payment_type" to paymentType.toString(),
            "delivery_type" to deliveryType.toString(),
            "promocodes" to coupon,
            "order_from" to orderFrom,
            "mybax_payment" to mybax,
            "reason" to refundReason,
            "comment" to refundComments,
            "affiliation" to orderFrom,
            "currency" to total?.code,
            "value" to total?.value,
            "shipping" to deliveryCost,
            "coupon" to coupon,
            "items" to items
        )
        sendEvent("refund", args)
    }

    fun logAddShippingInfo(order: Order) {
        val totalAmount = order.amount?.total
        val coupon = order.promocodes?.firstOrNull()?.code
        // Shipping tier is "Ground" when the order has no deliveryAt and "Next-day" when it has
        // one.
        val shippingTier = if (order.deliveryAt == null) "Ground" else "Next-day"
        val items = order.cartItems?.map { item ->
            bundleOf("item_id" to item.product.id, "item_name" to item.product.title)
        }?.toTypedArray()
        val args = bundleOf(
            "currency" to totalAmount?.code,
            "value" to totalAmount?.value,
            "coupon" to coupon,
            "shipping_tier" to shippingTier,
            "items" to items
        )
        sendEvent("add_shipping_info", args)
    }

    fun logAddPaymentInfo(cart: Cart, paymentType: PaymentType) {
        val totalAmount = cart.amount?.total
        // The coupon comes from the cart's selected promocode rather than from a promocode list.
        val couponCode = cart.selectedPromocode()?.code
        val items = cart.items.map { item ->
            bundleOf("item_id" to item.product.id, "item_name" to item.product.title)
        }.toTypedArray()
        val args = bundleOf(
            "currency" to totalAmount?.code,
            "value" to totalAmount?.value,
            "coupon" to couponCode,
            "payment_type" to paymentType.toString(),
            "items" to items
        )
        sendEvent("add_payment_info", args)
    }

    fun logAddToCart(
        itemId: String,
        itemName: String,
        categoryId: String,
        price: Price,
        quantity: Int,
        whereFrom: String,
        compositionItems: List<CompositionItem>?
    ) {
        // The main item and its composition are sent together in "items" via buildItemBundles,
        // which is null when there is no composition.
        val args = bundleOf(
            "where_from" to whereFrom,
            "item_id" to itemId,
            "item_category" to categoryId,
            "currency" to price.code,
            "value" to price.value,
            "quantity" to quantity,
            "items" to buildItemBundles(compositionItems, itemId, itemName)
        )
        sendEvent("add_to_cart", args)
    }

    fun logAddToWishlist(item: FavoriteItem) {
        val product = item.product
        // The category id may be null. The composition comes from the product's content group.
        val args = bundleOf(
            "item_id" to product.id,
            "item_category" to product.category?.id,
            "currency" to product.price.code,
            "value" to product.price.value,
            "items" to buildItemBundles(
                product.contentGroup?.items,
                product.id,
                product.title
            )
        )
        sendEvent("add_to_wishlist", args)
    }

    fun logBeginCheckout(cart: Cart) {
        val totalAmount = cart.amount?.total
        val couponCode = cart.selectedPromocode()?.code
        val items = cart.items.map { item ->
            bundleOf("item_id" to item.product.id, "item_name" to item.product.title)
        }.toTypedArray()
        val args = bundleOf(
            "currency" to totalAmount?.code,
            "value" to totalAmount?.value,
            "coupon" to couponCode,
            "items" to items
        )
        sendEvent("begin_checkout", args)
    }

    fun logPurchase(
        order: Order,
        userPhone: String,
        city: City?,
        estimatedTime: Int?,
        gateway: PaymentGateway?
    ) {
        val paymentType = order.paymentType
        val deliveryType = order.deliveryType
        val orderFrom = when (deliveryType) {
            DeliveryType.DELIVERY -> order.deliveryAddress?.deliveryZone?.id
            DeliveryType.PICKUP -> order.point?.id
            else -> null
        }
        // An order without deliveryAt counts as "asap", and one with a set time counts as
        // "on_time".
        val deliveryWayType = if (order.deliveryAt == null) "asap" else "on_time"
        val coupon = order.promocodes?.firstOrNull()?.code
        val mybax = order.amount?.bonuses ?: 0
        val total = order.amount?.total
        val deliveryCost = order.amount?.delivery?.value ?: 0
        // The line price comes from differentPrice rather than the product's own price.
        val items = order.cartItems?.map { item ->
            bundleOf(
                "item_id" to item.product.id,
                "item_name" to item.product.title,
                "price" to item.differentPrice.value,
                "quantity" to item.quantity
            )
        }?.toTypedArray()
        // Formats the device's current local clock time when this method is called, not the time
        // stored on the order. A new formatter is made on each call, so no SimpleDateFormat
        // instance is shared between threads.
        val buyersOrderTime = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
        // Only two gateways map to a name. Any other gateway, or null, puts null under
        // payment_gateway.
        val paymentGatewayName = when (gateway) {
            PaymentGateway.CLOUD_PAYMENTS -> "Quasavia"
            PaymentGateway.PAY_SELECTION -> "Payselection"
            else -> null
        }
        // order.number is used as transaction_id. The origin and coupon values are duplicated
        // under two keys each, as in logRefund.
        val args = bundleOf(
            "payment_type" to paymentType.toString(),
            "delivery_type" to deliveryType.toString(),
            "delivery_time_type" to deliveryWayType,
            "promocodes" to coupon,
            "phone" to userPhone,
            "order_city" to city?.id,
            "order_from" to orderFrom,
            "mybax_payment" to mybax,
            "buyers_order_time" to buyersOrderTime,
            "estimated_time" to estimatedTime,
            "payment_gateway" to paymentGatewayName,
            "transaction_id" to order.number,
            "affiliation" to orderFrom,
            "currency" to total?.code,
            "value" to total?.value,
            "shipping" to deliveryCost,
            "coupon" to coupon,
            "items" to items
        )
        sendEvent("purchase", args)
    }

    fun logRemoveFromCart(
        itemId: String,
        itemName: String,
        categoryId: String,
        price: Price,
        quantity: Int,
        whereFrom: String,
        compositionItems: List<CompositionItem>?
    ) {
        val args = bundleOf(
            "where_from" to whereFrom,
            "item_id" to itemId,
            "item_category" to categoryId,
            "currency" to price.code,
            "value" to price.value,
            "quantity" to quantity,
            "items" to buildItemBundles(compositionItems, itemId, itemName)
        )
        sendEvent("remove_from_cart", args)
    }

    fun logRemoveFromWishlist(item: FavoriteItem) {
        val product = item.product
        // Unlike logAddToWishlist, this bundle carries no items array.
        val args = bundleOf(
            "item_id" to product.id,
            "item_category" to product.category?.id,
            "currency" to product.price.code,
            "value" to product.price.value
        )
        sendEvent("remove_from_wishlist", args)
    }

    /**
     * Only the parent product's category is sent; nothing from the composition item itself goes
     * into the bundle.
     */
    fun logSelectCompositionItem(item: CompositionItem, parentProduct: ProductDetail) {
        val category = parentProduct.category
        val args = bundleOf(
            "item_list_id" to category?.id,
            "item_list_name" to category?.title
        )
        // The three select methods all use the event name select_item with the same two keys, so
        // receivers cannot tell from the bundle which kind of item was chosen.
        sendEvent("select_item", args)
    }

    fun logSelectCartItem(item: CartItem) {
        val category = item.product.category
        val args = bundleOf(
            "item_list_id" to category?.id,
            "item_list_name" to category?.title
        )
        sendEvent("select_item", args)
    }

    fun logSelectProduct(product: ProductShort) {
        val category = product.category
        val args = bundleOf(
            "item_list_id" to category?.id,
            "item_list_name" to category?.title
        )
        sendEvent("select_item", args)
    }

    fun logSelectPromotion(special: SpecialShort, creativeSlot: Int) {
        // The promotion title is reused as creative_name. creative_slot carries the caller's
        // integer unchanged.
        val args = bundleOf(
            "promotion_id" to special.id,
            "promotion_name" to special.title,
            "creative_name" to special.title,
            "creative_slot" to creativeSlot
        )
        sendEvent("select_promotion", args)
    }

    fun logSelectTag(category: CategoryShort) {
        val args = bundleOf(
            "category_id" to category.id,
            "category_name" to category.title
        )
        sendEvent("select_tag", args)
    }

    fun logViewCategory(category: Category) {
        val args = bundleOf(
            "category_id" to category.id,
            "category_name" to category.title
        )
        sendEvent("view_category", args)
    }

    fun logViewItem(product: ProductDetail, whereFrom: String) {
        val itemId = product.id
        val itemName = product.title
        val price = product.price
        val compositionItems = product.contentGroup?.items
        val args = bundleOf(
            "where_from" to whereFrom,
            "item_id" to itemId,
            "currency" to price.code,
            "value" to price.value,
            "items" to buildItemBundles(compositionItems, itemId, itemName)
        )
        sendEvent("view_item", args)
    }

    fun logViewItemList(category: CategoryShort) {
        val args = bundleOf(
            "item_list_id" to category.id,
            "item_list_name" to category.title
        )
        sendEvent("view_item_list", args)
    }

    fun logViewPromotion(special: SpecialDetail) {
        // A promotion with no product list sends items as null rather than an empty array.
        val products = special.products?.map { product ->
            bundleOf("item_id" to product.id, "item_name" to product.title)
        }?.toTypedArray()
        val args = bundleOf(
            "promotion_id" to special.id,
            "promotion_name" to special.title,
            "creative_name" to special.title,
            "items" to products
        )
        sendEvent("view_promotion", args)
    }

    /**
     * Кастомные события
     */

    fun logViewRecommendation(whereFrom: String) {
        val args = bundleOf(
            "where_from" to whereFrom
        )
        sendEvent("view_recommendation", args)
    }

    fun logAppError(errorScreenName: String, errorTitle: String, errorMessage: String) {
        val args = bundleOf(
            "error_screen_name" to errorScreenName,
            "error_title" to errorTitle,
            "error_text" to errorMessage
        )
        sendEvent("error_app", args)
    }

    fun viewYandexMapsBanner(screenName: String) {
        val args = bundleOf(
            "screen_name" to screenName
        )
        sendEvent("yandexmaps_banner_view", args)
    }

    fun logYandexMapsBannerClick(screenName: String) {
        val args = bundleOf(
            "screen_name" to screenName
        )
        sendEvent("yandexmaps_banner_click", args)
    }

    fun logSkipScreen(screenName: String) {
        val args = bundleOf(
            "screen_name" to screenName
        )
        sendEvent("skip_screen", args)
    }

    /**
     * All three fields are nullable and are stored as given. onCloseInapp uses the same keys under
     * a different event name.
     */
    fun onViewInappBanner(screenName: String?, title: String?, text: String?) {
        val args = bundleOf(
            "screen_name" to screenName,
            "inapp_title" to title,
            "inapp_text" to text
        )
        sendEvent("view_inapp_banner", args)
    }

    fun onCloseInapp(screenName: String?, title: String?, text: String?) {
        val args = bundleOf(
            "screen_name" to screenName,
            "inapp_title" to title,
            "inapp_text" to text
        )
        sendEvent("close_inapp", args)
    }

    fun logViewLoyaltyBanner(screenName: String) {
        val args = bundleOf(
            "screen_name" to screenName
        )
        sendEvent("view_loyalty_program_banner", args)
    }

    fun logClickLoyaltyBanner(screenName: String) {
        val args = bundleOf(
            "screen_name" to screenName
        )
        sendEvent("click_loyalty_program_banner", args)
    }

    fun logClickSearchButton() {
        sendEvent("click_search_button")
    }

    fun logClickWhyButton() {
        sendEvent("click_why_button")
    }

    fun logClickWhyAlertButton() {
        sendEvent("click_why_alert_button")
    }

    fun logViewWhyAlert() {
        sendEvent("view_why_alert")
    }

    fun logHowToGetButtonClick() {
        sendEvent("how_to_get_button_click")
    }

    fun logViewHowToGetButton() {
        sendEvent("view_how_to_get_button")
    }

    fun logMenuSpecialsClick() {
        sendEvent("menu_specials_click")
    }

    fun logViewSearchButton() {
        sendEvent("view_search_button")
    }

    /**
     * Contract for turning an event name into another string. Its signature allows a null result.
     */
    interface StringMapper {
        fun transform(event: String): String?
    }
}
