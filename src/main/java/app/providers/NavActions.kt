/*
 * Holds the navigation-graph action that moves from the bonuses info screen to bonus registration.
 */
package app.providers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.mybox.app.R

class NavActions {

    companion object {

        fun getBonusesRegistrationAction(): NavDirections = ActionOnlyNavDirections(R.id.action_bonusesInfoFragment_to_bonusesRegistrationFragment)
    }
}
