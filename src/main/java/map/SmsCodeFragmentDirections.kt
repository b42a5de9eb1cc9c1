/*
 * Exposes one argument-free navigation action, built from the resource id
 * action_smsCodeFragment_to_enterNameFragment.
 */
package map

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.mybox.app.R

class SmsCodeFragmentDirections {

    companion object {
        fun actionToEnterName(): NavDirections =
                ActionOnlyNavDirections(R.id.action_smsCodeFragment_to_enterNameFragment)
    }
}
