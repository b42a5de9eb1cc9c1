/*
 * Base for fragments that host a nested navigation graph inside the flow_fragment layout.
 * Subclasses supply the graph id and optional start arguments. Once the activity is created, the
 * child NavHostFragment receives that graph once per fragment instance. On stop, the fragment is
 * handed to FragmentNavigation.handleStop.
 */
package ru.cynetro.mybox.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.extensions.FragmentNavigation
import ru.mybox.app.R

abstract class FlowFragment : Fragment() {

    @IdRes
    abstract fun getGraphId(): Int

    abstract fun getStartArgs(): Bundle?

    private var navigated = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!navigated) {
            // The view inflated in onCreateView, which runs before this callback, must contain a
            // NavHostFragment under this id, or the cast throws.
            val childNavHostFragment = childFragmentManager.findFragmentById(R.id.fragmentContainerFlow) as NavHostFragment
            val navController = childNavHostFragment.navController
            val args = getStartArgs()
            // Null start arguments select the overload without a bundle, e.g. a flow whose start
            // destination needs no input.
            if (args == null) {
                navController.setGraph(getGraphId())
            } else {
                navController.setGraph(getGraphId(), args)
            }
            navigated = true
        }
    }

    override fun onStop() {
        super.onStop()
        FragmentNavigation.handleStop(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.flow_fragment, container, false)
    }
    
}
