package ru.cynetro.mybox.presentation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.mybox.core.SessionManager
import repository.MindboxRepository
import ru.cynetro.mybox.domain.models.SessionUpdate
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.mybox.app.R

/**
 * The activity's model: it turns the end of a session into the logout navigation and reports
 * opened pushes.
 */
class MainViewModel(
    sessionManager: SessionManager,
    private val mindboxRepository: MindboxRepository
) : BaseViewModel() {

    init {
        sessionManager.sessionUpdates
            .subscribe(::onSessionUpdate)
            .track()
    }

    private fun onSessionUpdate(update: SessionUpdate) {
        when (update.type) {
            // The directions of GlobalActions.factory.logout() and logoutForce() (GlobalActions is out
            // of the build while PaymentMethodFragment and OrderDetailsFragment, whose nested types it
            // names, don't compile).
            SessionUpdate.Type.STOP -> navigate(NavigationCommand.MapAction(ActionOnlyNavDirections(R.id.action_global_logout)))
            SessionUpdate.Type.FORCE_STOP -> navigate(
                NavigationCommand.MapAction(
                    object : NavDirections {
                        override val actionId = R.id.action_global_logout_force
                        override val arguments = Bundle().apply { putSerializable("loginType", LoginType.INITIAL) }
                    }
                )
            )
            SessionUpdate.Type.START -> Unit
        }
    }

    /**
     * A push of the marketing service was opened: the service is told which one.
     */
    fun onPushOpened(pushUniqueId: String) {
        mindboxRepository.handlePushClick(pushUniqueId)
    }
}
