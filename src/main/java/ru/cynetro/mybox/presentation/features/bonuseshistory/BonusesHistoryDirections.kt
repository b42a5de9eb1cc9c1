/*
 * Builds the navigation action from bonuses history to bonuses info, which takes no arguments; the
 * private constructor leaves only the companion factory.
 */
package ru.cynetro.mybox.presentation.features.bonuseshistory

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.mybox.app.R

internal class BonusesHistoryDirections private constructor() {
    companion object {
        fun actionBonusesHistoryFragmentToBonusesInfoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bonusesHistoryFragment_to_bonusesInfoFragment)
    }
}
