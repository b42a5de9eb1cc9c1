/*
 * Holds the SMS-code screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * delegates to parseBundle, which requires both keys. authData must be present, non-null and of a
 * Parcelable or Serializable type. fromGsmPushScreen must be present. A missing or null argument
 * raises IllegalArgumentException, and an unsupported AuthData type raises
 * UnsupportedOperationException.
 */
package map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ru.cynetro.mybox.presentation.features.login.AuthData
import java.io.Serializable

data class SmsCodeFragmentArgs(
    val authData: AuthData,
    val fromGsmPushScreen: Boolean
) : NavArgs {
    
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SmsCodeFragmentArgs = parseBundle(bundle)

        fun parseBundle(bundle: Bundle): SmsCodeFragmentArgs {
            // The class loader is set first so the bundle can unmarshal AuthData when it is a
            // Parcelable type from the app.
            bundle.classLoader = SmsCodeFragmentArgs::class.java.classLoader
            val __authData : AuthData?
            if (bundle.containsKey("authData")) {
                if (Parcelable::class.java.isAssignableFrom(AuthData::class.java) ||
                    Serializable::class.java.isAssignableFrom(AuthData::class.java)) {
                    __authData = bundle.get("authData") as AuthData?
                    if (__authData == null) {
                        throw IllegalArgumentException("Argument \"authData\" is marked as non-null but was passed a null value.")}
                } else {
                    throw UnsupportedOperationException(AuthData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authData\" is missing and does not have an android:defaultValue")}

            val __fromGsmPushScreen : Boolean
            if (bundle.containsKey("fromGsmPushScreen")) {
                // Key presence is checked above because getBoolean alone returns false for a
                // missing key.
                __fromGsmPushScreen = bundle.getBoolean("fromGsmPushScreen")
            } else {
                throw IllegalArgumentException("Required argument \"fromGsmPushScreen\" is missing and does not have an android:defaultValue")}
            return SmsCodeFragmentArgs(__authData	, __fromGsmPushScreen	)
        }
    }
}
