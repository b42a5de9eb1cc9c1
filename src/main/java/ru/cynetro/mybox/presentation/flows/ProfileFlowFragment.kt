/*
 * Hosts the profile navigation graph as a flow, and its start destination receives no arguments.
 */
package ru.cynetro.mybox.presentation.flows

import android.os.Bundle
import ru.cynetro.mybox.presentation.base.FlowFragment
import ru.mybox.app.R

class ProfileFlowFragment : FlowFragment() {
    override fun getGraphId() = R.navigation.nav_graph_profile
    override fun getStartArgs(): Bundle? = null
}
