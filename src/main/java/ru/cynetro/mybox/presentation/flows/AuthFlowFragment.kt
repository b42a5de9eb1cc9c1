/*
 * Hosts the auth navigation graph as a flow and passes its own navigation arguments on to the
 * graph's start destination.
 */
package ru.cynetro.mybox.presentation.flows

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import navigation.AuthFlowFragmentArgs
import ru.cynetro.mybox.presentation.base.FlowFragment
import ru.mybox.app.R

class AuthFlowFragment : FlowFragment() {
    val navArgs: AuthFlowFragmentArgs by navArgs()

    override fun getGraphId() = R.navigation.nav_graph_auth

    /**
     * Turns the received arguments back into a Bundle.
     */
    override fun getStartArgs(): Bundle? = navArgs.toBundle()
}
