/*
 * Hosts the chat navigation flow. createIntent packs an order id, an initial message and a
 * rate-order flag into one bundle stored under a fixed extra key. onCreate reads that bundle back
 * and passes it to the chat nav graph as its start arguments. The bundle keys must match the
 * argument names the graph expects.
 */
package ru.cynetro.mybox.presentation.shared

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.FragmentContainerBinding as ActivityChatBinding
import ru.cynetro.mybox.presentation.base.BaseActivity
import ru.mybox.app.R

class ChatActivity : BaseActivity() {

    private val viewBinding: ActivityChatBinding by viewBinding(ActivityChatBinding::bind)

    /**
     * Lazy, so the intent is read on first use in onCreate. It is null if the activity was started
     * without that extra.
     */
    private val navBundle: Bundle? by lazy {
        intent.getBundleExtra("extraNavBundle")
    }

    /**
     * Looks up the NavHostFragment in the bound container, so it works only after the content view
     * has been set.
     */
    private fun getNavController() = viewBinding.fragmentContainer.getFragment<NavHostFragment>().navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before getNavController, which resolves the container from this layout.
        setContentView(R.layout.activity_chat)

        getNavController().run {
            // navBundle becomes the start destination's arguments. It is null when the intent
            // carried no bundle.
            setGraph(R.navigation.nav_graph_chat_flow, navBundle)
        }
    }

    companion object {
        /**
         * With the defaults, both ids are stored as null values and isRateOrder is stored as
         * false, so every key is always present in the bundle.
         */
        fun createIntent(
            context: Context,
            orderId: String? = null,
            initialMessage: String? = null,
            isRateOrder: Boolean = false,
        ): Intent {
            return Intent(context, ChatActivity::class.java).apply {
                putExtra(
                    "extraNavBundle",
                    bundleOf(
                        "orderId" to orderId,
                        "initialMessage" to initialMessage,
                        "isRateOrder" to isRateOrder,
                    )
                )
            }
        }
    }
}
