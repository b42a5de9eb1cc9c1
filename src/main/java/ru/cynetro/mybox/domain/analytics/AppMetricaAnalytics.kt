/*
 * Forwards app analytics to AppMetrica. Profile updates go through updateProfileAndReport, which
 * runs a block of applyProperty calls on a new UserProfile builder and reports the result once.
 * Generic events have their Bundle flattened to a JSON string by bundleToJson, and purchases
 * become an e-commerce order event. initSdk activates the SDK and enables activity auto-tracking,
 * while initSdkDisabled does nothing.
 */
package ru.cynetro.mybox.domain.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import dates.installDate
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.ecommerce.ECommerceAmount
import com.yandex.metrica.ecommerce.ECommerceCartItem
import com.yandex.metrica.ecommerce.ECommerceEvent
import com.yandex.metrica.ecommerce.ECommerceOrder
import com.yandex.metrica.ecommerce.ECommercePrice
import com.yandex.metrica.ecommerce.ECommerceProduct
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.codeOrDefault
import ru.cynetro.mybox.utils.log
import ru.mybox.app.R

object AppMetricaAnalytics : BaseAnalytics() {

  override val tag: String = "AppMetricaAnalytics"

  /**
   * Chooses the attribute kind from the runtime type of value. Null resets a custom string
   * attribute under that key, whatever type the caller declared. String, Boolean and Int map to
   * string, boolean and number attributes, with Int widened to Double (150 becomes 150.0). Any
   * other type throws IllegalStateException through error().
   */
  private fun <T> applyProperty(builder: UserProfile.Builder, key: String, value: T) {
    log(tag, "Apply property: $key = $value")
    val attribute = when (value) {
      null -> Attribute.customString(key).withValueReset()
      is String -> Attribute.customString(key).withValue(value)
      is Boolean -> Attribute.customBoolean(key).withValue(value)
      is Int -> Attribute.customNumber(key).withValue(value.toDouble())
      else -> error("Unsupported profile attribute: $key")
    }
    builder.apply(attribute)
  }

  /**
   * Returns null for a null bundle, which makes sendEvent report the name alone. Array values
   * become a JSONArray, and any Bundles inside the array are converted recursively. A key whose
   * put throws JSONException is dropped silently, and the remaining keys are still written.
   */
  private fun bundleToJson(bundle: Bundle?): JSONObject? {
    return if (bundle != null) {
      val json = JSONObject()
      for (key in bundle.keySet()) {
        try {
          when (val value = bundle.get(key)) {
            is Array<*> -> {
              val jsonArray = JSONArray()
              value.map { if (it is Bundle) bundleToJson(it) else it }.forEach { jsonArray.put(it) }
              json.put(key, jsonArray)
            }
            else -> json.put(key, value)
          }
        } catch (e: JSONException) {
          //ignore
        }
      }
      json
    } else {
      null
    }
  }

  /**
   * A fresh builder is made on every call, so each report carries only the attributes set inside
   * that block.
   */
  private fun updateProfileAndReport(block: UserProfile.Builder.() -> Unit) {
    val builder = UserProfile.newBuilder()
    builder.block()
    YandexMetrica.reportUserProfile(builder.build())
  }

  /**
   * Reports install day, week and year from context.installDate together with the geolocation
   * flag; the user argument is not read here.
   */
  override fun setUserProfile(context: Context, user: User, geolocationEnabled: Boolean) {
    updateProfileAndReport {
      log(tag, "initProperties")
      val calendar = context.installDate
      applyProperty(this, "users_install_day", calendar[Calendar.DAY_OF_YEAR])
      applyProperty(this, "users_install_week", calendar[Calendar.WEEK_OF_YEAR])
      applyProperty(this, "users_install_year", calendar[Calendar.YEAR])
      applyProperty(this, "geolocation_enabled", geolocationEnabled)
      applyProperty(this, "analytics_on", true)
    }
  }

  override fun onCityChanged(city: City) {
    updateProfileAndReport {
      applyProperty(this, "city", city.title)
    }
  }

  /**
   * Guests clear both the profile ID and customer_user_id. Registered users are identified by
   * phone as the profile ID but by id in the customer_user_id attribute.
   */
  override fun onUserChanged(user: User) {
    updateProfileAndReport {
      log(tag, "updateProperties")
      if (user.isGuestUser) {
        log(tag, "Set user profile id = null")
        YandexMetrica.setUserProfileID(null)
        applyProperty(this, "customer_user_id", null)
      } else {
        log(tag, "Set user profile id = ${user.phone}")
        YandexMetrica.setUserProfileID(user.phone)
        applyProperty(this, "customer_user_id", user.id)
      }
      applyProperty(this, "city_id", user.city?.id)
      // Only the attribute that matches the delivery type keeps a value and the other is reset;
      // any other type resets both.
      when (user.deliveryType) {
        DeliveryType.DELIVERY -> {
          applyProperty(this, "delivery_zone", user.deliveryAddress?.deliveryZone?.id)
          // The cast only fixes T for the generic call; the value still takes the null branch and
          // resets the attribute.
          applyProperty(this, "point_id", null as String?)
        }
        DeliveryType.PICKUP -> {
          applyProperty(this, "delivery_zone", null as String?)
          applyProperty(this, "point_id", user.pickupPoint?.id)
        }
        else -> {
          applyProperty(this, "delivery_zone", null as String?)
          applyProperty(this, "point_id", null as String?)
        }
      }

      // For guests, the notification, loyalty and bonus attributes are reset instead of being read
      // from the user.
      if (user.isGuestUser) {
        applyProperty(this, "notifications_allowed", null as Boolean?)
        applyProperty(this, "loyalty_program", null as Boolean?)
        applyProperty(this, "mybakses", null as Int?)
      } else {
        applyProperty(this, "notifications_allowed", user.settings?.special)
        applyProperty(this, "loyalty_program", user.isRegisteredInLoyaltyProgram)
        applyProperty(this, "mybakses", user.bonuses)
      }
    }
  }

  /**
   * Returns without reporting anything when isEnabled() is false.
   */
  fun reportPurchase(order: Order) {
    if (!isEnabled()) return

    // A null cart list yields a purchase event with an empty item list.
    val cartItems = order.cartItems ?: emptyList()
    val eCommerceItems = mutableListOf<ECommerceCartItem>()
    for (cartItem in cartItems) {
      // Line revenue is the actual price times the quantity; for example, 120 × 3 gives 360.0. The
      // original price is attached separately as the product's original price.
      val revenue = (cartItem.differentPrice.value * cartItem.quantity).toDouble()
      val amountOriginalPrice = ECommerceAmount(cartItem.price.value.toDouble(), cartItem.price.codeOrDefault())
      val amountActualPrice = ECommerceAmount(cartItem.differentPrice.value.toDouble(), cartItem.differentPrice.codeOrDefault())
      val product = ECommerceProduct(cartItem.product.id)
        .setName(cartItem.product.title)
        .setOriginalPrice(ECommercePrice(amountOriginalPrice))
        .setActualPrice(ECommercePrice(amountActualPrice))
      val amountRevenue = ECommerceAmount(revenue, cartItem.differentPrice.codeOrDefault())
      eCommerceItems.add(ECommerceCartItem(product, ECommercePrice(amountRevenue), cartItem.quantity.toLong()))
    }
    val event = ECommerceEvent.purchaseEvent(ECommerceOrder(order.id, eCommerceItems))
    YandexMetrica.reportECommerce(event)
    log(tag, "event = ECommerce Purchase")
  }

  /**
   * Crash reporting and location tracking are turned off, and SDK logging is turned on.
   */
  override fun initSdk(application: Application) {
    val config = YandexMetricaConfig
      .newConfigBuilder(application.getString(R.string.appmetrica_key))
      .withCrashReporting(false)
      .withLocationTracking(false)
      .withLogs()
      .build()

    YandexMetrica.activate(application, config)
    YandexMetrica.enableActivityAutoTracking(application)
  }

  override fun initSdkDisabled(application: Application) {
    // no-op
  }

  override fun sendEvent(event: String, bundle: Bundle?) {
    val json = bundleToJson(bundle)
    if (json == null) {
      YandexMetrica.reportEvent(event)
    } else {
      YandexMetrica.reportEvent(event, json.toString())
    }
    log(tag, "event = $event, json = $json")
  }
}
