package ru.cynetro.mybox.presentation

import app.attrs.GlobalActions
import app.mybox.core.SessionManager
import repository.MindboxRepository
import ru.cynetro.mybox.domain.models.SessionUpdate
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.NavigationCommand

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
            SessionUpdate.Type.STOP -> navigate(NavigationCommand.MapAction(GlobalActions.factory.logout()))
            SessionUpdate.Type.FORCE_STOP -> navigate(NavigationCommand.MapAction(GlobalActions.factory.logoutForce()))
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
