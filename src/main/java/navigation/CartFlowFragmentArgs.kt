/*
 * Carries the optional openBonusesRegistrationScreen flag for the cart flow and converts it to and
 * from a Bundle. fromBundle falls back to false when the key is absent, so a bundle without that
 * key still yields valid args instead of an exception.
 */
package navigation

import android.os.Bundle
import routing.RouteArgs

data class CartFlowFragmentArgs(
    val openBonusesRegistrationScreen: Boolean = false
) : RouteArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("openBonusesRegistrationScreen", this.openBonusesRegistrationScreen)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartFlowFragmentArgs {
            bundle.classLoader = CartFlowFragmentArgs::class.java.classLoader
            val __openBonusesRegistrationScreen : Boolean
            if (bundle.containsKey("openBonusesRegistrationScreen")) {
                __openBonusesRegistrationScreen = bundle.getBoolean("openBonusesRegistrationScreen")
            } else {
                __openBonusesRegistrationScreen = false
            }
            return CartFlowFragmentArgs(__openBonusesRegistrationScreen)
        }
    }
}
