/*
 * Holds the single required loginType argument and converts it to and from a Bundle under the key
 * "loginType". toBundle picks putParcelable or putSerializable by testing LoginType's class, and
 * fromBundle reverses it. A missing key or a null value makes fromBundle throw
 * IllegalArgumentException.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import routing.RouteArgs
import ru.cynetro.mybox.presentation.features.login.LoginType

data class AuthFlowFragmentArgs(
    val loginType: LoginType
) : RouteArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not on the value, so the same branch runs on every
        // call. An enum type fails the Parcelable test and lands in the Serializable branch, since
        // Java enums implement Serializable.
        if (Parcelable::class.java.isAssignableFrom(LoginType::class.java)) {
            result.putParcelable("loginType", this.loginType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
            result.putSerializable("loginType", this.loginType as Serializable)
        } else {
            throw UnsupportedOperationException(LoginType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFlowFragmentArgs {
            // Sets the class loader so that Parcelable or Serializable values of app classes can
            // be unmarshalled from the bundle.
            bundle.classLoader = AuthFlowFragmentArgs::class.java.classLoader
            val __loginType : LoginType?
            if (bundle.containsKey("loginType")) {
                if (Parcelable::class.java.isAssignableFrom(LoginType::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
                    // bundle.get returns whatever was stored, so a value of another type makes
                    // this cast throw ClassCastException.
                    __loginType = bundle.get("loginType") as LoginType?
                } else {
                    throw UnsupportedOperationException(LoginType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__loginType == null) {
                    throw IllegalArgumentException("Argument \"loginType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginType\" is missing and does not have an android:defaultValue")
            }
            return AuthFlowFragmentArgs(__loginType)
        }
    }
}
