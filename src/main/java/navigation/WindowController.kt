package navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.yandex.pay.core.TelnoTiaResult
import com.yandex.pay.core.navigation.NavigationCommand
import com.yandex.pay.core.navigation.NavigationScreen
import com.yandex.pay.core.navigation.Navigator

/**
 * Carries out the pay sheet's navigation in its activity: screens are fragments in the container
 * [containerId]; a result ends the activity and hands the result to the app that started it.
 */
class WindowController(
    private val activity: FragmentActivity,
    private val containerId: Int,
) : Navigator {

    /**
     * The screen last shown, to decide whether it stays in the back stack under the next one.
     */
    private var current: NavigationScreen? = null

    override fun applyCommands(commands: List<NavigationCommand>) {
        commands.forEach(::apply)
    }

    override fun isAttached(): Boolean = !activity.isFinishing && !activity.isDestroyed

    private fun apply(command: NavigationCommand) {
        val fragments = activity.supportFragmentManager
        when (command) {
            is NavigationCommand.ShowResult -> finishWith(command.result)
            NavigationCommand.Back ->
                // With no screen behind, backing out of the sheet cancels the payment.
                if (fragments.backStackEntryCount > 0) fragments.popBackStack()
                else finishWith(TelnoTiaResult.Cancelled.CANCELLED)
            is NavigationCommand.Forward -> show(command.screen, keepCurrent = current?.isSticky() == true)
            is NavigationCommand.Present -> show(command.screen, keepCurrent = true)
            is NavigationCommand.Replace -> show(command.screen, keepCurrent = false)
        }
    }

    private fun show(screen: NavigationScreen, keepCurrent: Boolean) {
        activity.supportFragmentManager.beginTransaction().apply {
            replace(containerId, screen.fragmentCreator().invoke())
            if (keepCurrent) addToBackStack(null)
        }.commit()
        current = screen
    }

    private fun finishWith(result: TelnoTiaResult) {
        val code = if (result is TelnoTiaResult.Success) Activity.RESULT_OK else Activity.RESULT_CANCELED
        activity.setResult(code, Intent().putExtra(EXTRA_RESULT, result))
        activity.finish()
    }

    companion object {
        /**
         * The extra of the activity's result intent that holds the [TelnoTiaResult].
         */
        const val EXTRA_RESULT = "com.yandex.pay.core.RESULT"
    }
}
