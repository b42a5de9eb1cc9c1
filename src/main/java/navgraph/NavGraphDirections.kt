package navgraph

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.mybox.app.R

/**
 * The main graph's actions the map screen takes once the first choice of a place is made.
 */
object NavGraphDirections {

    /**
     * Leaves the map flow for the dashboard flow, the map flow popped off.
     */
    fun actionGlobalCartAnimatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mapFlowFragment_to_dashboardFlowFragment)
}
