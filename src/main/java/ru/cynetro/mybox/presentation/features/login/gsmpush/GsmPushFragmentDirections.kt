/*
 * Supplies the NavDirections for leaving the push-login screen. Name entry is a bare action id.
 * SMS code entry uses a private NavDirections that carries the auth data and a flag. Its arguments
 * Bundle is built anew on every read. Equality and hash depend only on those two values, so two
 * such directions with equal data compare equal.
 */
package ru.cynetro.mybox.presentation.features.login.gsmpush

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.mybox.presentation.features.login.AuthData
import ru.mybox.app.R

class GsmPushFragmentDirections private constructor() {
  companion object {
    fun actionToEnterName(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gsmPushFragment_to_enterNameFragment)

    fun actionToSmsCode(authData: AuthData, fromGsmPushScreen: Boolean): NavDirections =
        ActionGsmPushFragmentToSmsCodeFragment(authData, fromGsmPushScreen)
  }

  private class ActionGsmPushFragmentToSmsCodeFragment(
    private val authData: AuthData,
    private val fromGsmPushScreen: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_gsmPushFragment_to_smsCodeFragment


    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is stored with
      // putParcelable, and a type implementing neither makes every read of arguments throw. The
      // keys "authData" and "fromGsmPushScreen" must match the argument names the destination
      // reads.
      if (Parcelable::class.java.isAssignableFrom(AuthData::class.java)) {
        result.putParcelable("authData", this.authData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AuthData::class.java)) {
        result.putSerializable("authData", this.authData as Serializable)
      } else {
        throw UnsupportedOperationException(AuthData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("fromGsmPushScreen", this.fromGsmPushScreen)
      return result
    }

    override fun equals(other: Any?): Boolean {
       if (this === other) {
         return true
       }
      if (javaClass != other?.javaClass) {
        return false
      }
      other as ActionGsmPushFragmentToSmsCodeFragment

      if (authData != other.authData) {
        return false
      }
      return fromGsmPushScreen == other.fromGsmPushScreen
    }

    override fun hashCode(): Int {
      var result = authData.hashCode()
      // The flag contributes 1 or 0, so an authData hash of 5 with true gives 31 * 5 + 1 = 156.
      result = 31 * result + (if (fromGsmPushScreen) 1 else 0)
      return result
    }

    override fun toString()= "ActionGsmPushFragmentToSmsCodeFragment(authData=$authData, fromGsmPushScreen=${fromGsmPushScreen})"
   }
}
