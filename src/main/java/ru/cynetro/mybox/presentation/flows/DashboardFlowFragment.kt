/*
 * Hosts the dashboard navigation graph as a flow, and its start destination receives no arguments.
 */
package ru.cynetro.mybox.presentation.flows

import android.os.Bundle
import ru.cynetro.mybox.presentation.base.FlowFragment
import ru.mybox.app.R

class DashboardFlowFragment : FlowFragment() {
    override fun getGraphId() = R.navigation.nav_graph_dashboard
    override fun getStartArgs(): Bundle? = null
}
