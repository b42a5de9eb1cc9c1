/*
 * Hosts the chat navigation graph as a flow and passes its own navigation arguments on to the
 * graph's start destination.
 */
package ru.cynetro.mybox.presentation.flows

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import navigation.ChatFlowFragmentArgs
import ru.cynetro.mybox.presentation.base.FlowFragment
import ru.mybox.app.R

class ChatFlowFragment : FlowFragment() {
    val navArgs: ChatFlowFragmentArgs by navArgs()

    override fun getGraphId() = R.navigation.nav_graph_chat

    /**
     * Turns the received arguments back into a Bundle.
     */
    override fun getStartArgs(): Bundle? = navArgs.toBundle()
}
