/*
 * Provides the one argument-free action from the map flow to the dashboard flow, identified only
 * by its resource id.
 */
package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.mybox.app.R

class MapFlowFragmentDirections {

    companion object {

        fun actionMapFlowFragmentToDashboardFlowFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mapFlowFragment_to_dashboardFlowFragment)
    }
}
