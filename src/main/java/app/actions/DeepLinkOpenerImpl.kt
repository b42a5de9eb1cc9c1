/*
 * Wraps a string in an ACTION_VIEW intent and starts it only if an installed activity resolves it,
 * returning whether it was started. External urls must also pass the interactor's isValidUrl
 * check.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.interactors.CallbackInteractor

class DeepLinkOpenerImpl(
    private val callbackInteractor: CallbackInteractor,
    private val context: Context,
) : DeepLinkOpener {

    override fun openDeepLink(deepLink: String): Boolean {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(deepLink),
        )
        // Context here need not be an Activity, and starting an activity from a non-Activity
        // context requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val activities = intent.resolveActivity(context.packageManager)
        val canOpen = activities != null
        if (canOpen) {
            context.startActivity(intent)
        }
        return canOpen
    }

    override fun openExternalUrl(url: String): Boolean = try {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url),
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var canOpen = false
        // Only urls accepted by the interactor that an installed activity resolves are started here
        if (callbackInteractor.isValidUrl(url) && intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            canOpen =true
        }
        canOpen
    } catch (ex: Exception) {
        false
    }
}
