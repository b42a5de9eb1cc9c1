/*
 * Holds the single required orderId of the order-cancel screen and reads it back from a Bundle. It
 * throws IllegalArgumentException when the key is absent or maps to null, and equality and hashing
 * depend on orderId alone.
 */
package app.orders.cancel

import android.os.Bundle
import androidx.navigation.NavArgs

class CancelOrderFragmentArgs(
    val orderId: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelOrderFragmentArgs {
            bundle.classLoader = CancelOrderFragmentArgs::class.java.classLoader
            // containsKey separates a missing key from one stored as null, so each case gets its
            // own error message.
            val __orderId : String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            return CancelOrderFragmentArgs(__orderId)
        }
    }

    override fun equals(other : Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (other !is CancelOrderFragmentArgs) {
            return false
        }
        if (this.orderId != other.orderId) {
            return false
        }
        return true
    }

    override fun hashCode() : Int{
        // Hashing only orderId matches equals, which compares nothing else.
        return this.orderId.hashCode()
    }

    override fun toString() : String {
        return "CancelOrderFragmentArgs(orderId=$orderId)"
    }
}
