/*
 * Forwards selected analytics to AppsFlyer. initSdk stores the application as the context for
 * later logEvent calls and starts the SDK, while initSdkDisabled stops it. trackPurchase flattens
 * an Order into an af_purchase value map that is sent through trackEvent. User changes only set
 * the customer user ID, and profile setup and generic events are ignored.
 */
package ru.cynetro.mybox.domain.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.utils.log
import ru.mybox.app.R

object AppsflyerAnalytics : BaseAnalytics() {

  override val tag: String = "AppsflyerAnalytics"
  private var appContext: Context? = null

  /**
   * Returns early when isEnabled() is false and skips sending while the SDK is stopped. appContext
   * stays null until initSdk runs.
   */
  private fun trackEvent(name: String, values: Map<String, Any?>) {
    if (!isEnabled()) return
    log(tag, "event = $name, values = $values")
    if (!AppsFlyerLib.getInstance().isStopped) {
      AppsFlyerLib.getInstance().logEvent(appContext, name, values)
    }
  }

  fun trackPurchase(
    order: Order,
    userPhone: String,
    city: City?,
    estimatedTime: Int?
  ) {
    val orderId = order.id
    val orderUniqId = order.number
    val paymentMethod = order.paymentType
    val deliveryType = order.deliveryType
    // The order origin is the delivery zone ID for delivery, the pickup point ID for pickup, and
    // null for any other type.
    val fromWhere = when (order.deliveryType) {
      DeliveryType.DELIVERY -> order.deliveryAddress?.deliveryZone?.id
      DeliveryType.PICKUP -> order.point?.id
      else -> null
    }
    // Only the ID of the first promo code is sent; with no promo codes the value is null.
    val promoCodes = order.promocodes?.firstOrNull()?.id
    // Missing amounts fall back to 0 bonuses and Price.EMPTY as the total.
    val mybaxPayment = order.amount?.bonuses ?: 0
    val totalPrice = order.amount?.total ?: Price.EMPTY
    val cartItems = order.cartItems ?: emptyList()

    // af_order_id carries order.number, while order_uniq_id carries order.id.
    val eventValues = mapOf(
      "af_revenue" to totalPrice.value,
      "af_currency" to totalPrice.code,
      "af_content_list" to cartItems.map { it.id },
      "af_quantity" to cartItems.size,
      "af_order_id" to orderUniqId,
      "payment_type" to paymentMethod.toString(),
      "delivery_type" to deliveryType.toString(),
      "promocodes" to promoCodes,
      "mybax_payment" to mybaxPayment,
      "phone" to userPhone,
      "order_city" to city?.id,
      "order_from" to fromWhere,
      "order_uniq_id" to orderId,
      "estimated_time" to estimatedTime,
    )

    trackEvent("af_purchase", eventValues)
  }

  override fun setUserProfile(context: Context, user: User, geolocationEnabled: Boolean) {
    // no-op
  }

  override fun onUserChanged(user: User) {
    log(tag, "updateProperties")
    if (user.isGuestUser) {
      AppsFlyerLib.getInstance().setCustomerUserId(null)
    } else {
      AppsFlyerLib.getInstance().setCustomerUserId(user.id)
    }
  }

  override fun initSdk(application: Application) {
    // Stored before start so that trackEvent has a context once events begin.
    appContext = application
    with(AppsFlyerLib.getInstance()) {
      setHost("", "appsflyersdk.com")
      init(application.getString(R.string.appsflyer_key), null, application)
      start(application)
    }
  }

  override fun initSdkDisabled(application: Application) {
    AppsFlyerLib.getInstance().stop(true, application)
  }

  override fun sendEvent(event: String, bundle: Bundle?) {
    // no-op
  }
}
