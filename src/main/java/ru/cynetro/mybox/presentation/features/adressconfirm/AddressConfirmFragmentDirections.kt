/*
 * Navigation directions from the address confirmation dialog, giving an argument-free action to
 * the address selector screen.
 */
package ru.cynetro.mybox.presentation.features.adressconfirm

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.mybox.app.R

class AddressConfirmFragmentDirections {
  companion object {
    fun toAddressSelector(): NavDirections = ActionOnlyNavDirections(R.id.action_addressConfirmFragment_to_addressSelectorFragment)
  }
}
