package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The service-kit sheet's argument: the cart line whose kit is edited, under the key "cartItemId"
 * that the cart's actionToServiceKit writes.
 */
data class ServiceKitFragmentArgs(val cartItemId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("cartItemId", cartItemId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceKitFragmentArgs {
            bundle.classLoader = ServiceKitFragmentArgs::class.java.classLoader
            val cartItemId = bundle.getString("cartItemId")
                ?: throw IllegalArgumentException("Required argument \"cartItemId\" is missing")
            return ServiceKitFragmentArgs(cartItemId)
        }
    }
}
