/*
 * Supplies NavDirections for the two moves out of the login screen, each pairing an action id with
 * an argument Bundle. The companion factories return the private data classes only as
 * NavDirections. Each read of arguments rebuilds a new Bundle from the stored fields.
 */
package ru.cynetro.mybox.presentation.features.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.mybox.app.R

public class LoginFragmentDirections private constructor() {
  private data class ActionLoginFragmentToSmsCodeFragment(
    public val authData: AuthData,
    public val fromGsmPushScreen: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_smsCodeFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check runs on the declared class AuthData, not on the runtime subclass, so every
        // AuthData value takes the same branch: Parcelable first, then Serializable.
        if (Parcelable::class.java.isAssignableFrom(AuthData::class.java)) {
          result.putParcelable("authData", this.authData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthData::class.java)) {
          result.putSerializable("authData", this.authData as Serializable)
        } else {
          // If AuthData implements neither interface, every read of arguments throws, so
          // navigation fails at the moment the Bundle is requested.
          throw UnsupportedOperationException(AuthData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key string must match the argument name that the SMS-code destination reads from its
        // Bundle.
        result.putBoolean("fromGsmPushScreen", this.fromGsmPushScreen)
        return result
      }
  }

  private data class ActionLoginFragmentToGsmPushFragment(
    public val authData: AuthData
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_gsmPushFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AuthData::class.java)) {
          result.putParcelable("authData", this.authData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthData::class.java)) {
          result.putSerializable("authData", this.authData as Serializable)
        } else {
          throw UnsupportedOperationException(AuthData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This direction carries only authData, with no screen-origin flag.
        return result
      }
  }

  public companion object {
    public fun actionToSmsCode(authData: AuthData, fromGsmPushScreen: Boolean): NavDirections = ActionLoginFragmentToSmsCodeFragment(authData, fromGsmPushScreen)

    public fun actionToGsmPush(authData: AuthData): NavDirections = ActionLoginFragmentToGsmPushFragment(authData)
  }
}
