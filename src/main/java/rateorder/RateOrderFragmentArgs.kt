/*
 * Reads the rate-order screen's navigation arguments from a Bundle. orderId is required, while
 * isLiked and behaviour fall back to true and PROFILE when their keys are absent.
 */
package rateorder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.mybox.presentation.features.order.OrderDetailsFragment

data class RateOrderFragmentArgs(
  val orderId: String,
  val isLiked: Boolean = true,
  val behaviour: OrderDetailsFragment.Behaviour = OrderDetailsFragment.Behaviour.PROFILE
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RateOrderFragmentArgs {
      // Set before reading so the Bundle can unmarshal the behaviour value with this class's class
      // loader.
      bundle.setClassLoader(RateOrderFragmentArgs::class.java.classLoader)
      val orderId: String
      // Both a missing key and a key holding null throw IllegalArgumentException.
      if (bundle.containsKey("orderId")) {
        orderId = bundle.getString("orderId")
            ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      val isLiked: Boolean
      // getBoolean is called only when the key exists, so a stored false is kept while an absent
      // key keeps the true default.
      if (bundle.containsKey("isLiked")) {
        isLiked = bundle.getBoolean("isLiked")
      } else {
        isLiked = true
      }
      val behaviour: OrderDetailsFragment.Behaviour
      if (bundle.containsKey("behaviour")) {
        // Behaviour is read with the untyped get and cast only when its class is Parcelable or
        // Serializable. Otherwise a present key throws UnsupportedOperationException, and a stored
        // null throws IllegalArgumentException.
        if (Parcelable::class.java.isAssignableFrom(OrderDetailsFragment.Behaviour::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderDetailsFragment.Behaviour::class.java)) {
          behaviour = bundle.get("behaviour") as OrderDetailsFragment.Behaviour?
              ?: throw IllegalArgumentException("Argument \"behaviour\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(OrderDetailsFragment.Behaviour::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        behaviour = OrderDetailsFragment.Behaviour.PROFILE
      }
      return RateOrderFragmentArgs(orderId = orderId, isLiked = isLiked, behaviour = behaviour)
    }
  }
}
