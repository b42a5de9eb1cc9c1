/*
 * Carries the chat screen's navigation arguments. toBundle writes all three fields under their
 * property names and fromBundle reads them back, so both methods must keep the same three keys.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatFlowFragmentArgs(
    val initialMessage: String? = null,
    val orderId: String? = null,
    val isRateOrder: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("initialMessage", this.initialMessage)
        result.putString("orderId", this.orderId)
        result.putBoolean("isRateOrder", this.isRateOrder)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFlowFragmentArgs {
            bundle.setClassLoader(ChatFlowFragmentArgs::class.java.classLoader)
            // A missing key falls back to the constructor default, so an empty bundle gives (null,
            // null, false).
            val initialMessage = if (bundle.containsKey("initialMessage")) bundle.getString("initialMessage") else null
            val orderId = if (bundle.containsKey("orderId")) bundle.getString("orderId") else null
            val isRateOrder = if (bundle.containsKey("isRateOrder")) bundle.getBoolean("isRateOrder") else false
            return ChatFlowFragmentArgs(initialMessage, orderId, isRateOrder)
        }
    }
}
