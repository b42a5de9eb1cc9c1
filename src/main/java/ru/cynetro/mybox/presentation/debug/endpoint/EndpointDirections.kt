/*
 * Supplies the navigation action from the endpoint screen to the other-settings screen, with no
 * arguments.
 */
package ru.cynetro.mybox.presentation.debug.endpoint

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.mybox.app.R

class EndpointDirections {
    companion object {
        fun toOtherSettingsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_endpointFragment_to_otherSettingsFragment)
    }
}
