/*
 * Turns navigation requests into single-command lists and hands them to the attached Navigator
 * inside MainThreadRunner.run. Lists issued while no navigator is set are buffered. setNavigator
 * replays the buffered lists in their original order, then empties the buffer. clearNavigator only
 * detaches and leaves the buffer as it is.
 */
package com.yandex.pay.core.navigation

import com.yandex.pay.core.TelnoTiaResult
import threading.MainThreadRunner

internal class Router(
    private val mainThreadRunner: MainThreadRunner
) {

    private var navigator: Navigator? = null
    // Commands issued while no navigator is attached; replayed in setNavigator.
    private val pendingCommands = mutableListOf<List<NavigationCommand>>()

    fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        // Replay goes through executeCommands, so each buffered list is sent from within
        // MainThreadRunner.run, like a fresh request.
        pendingCommands.forEach { commands -> executeCommands(commands) }
        pendingCommands.clear()
    }

    private fun sendCommands(commands: List<NavigationCommand>) {
        // A null navigator makes the Elvis branch buffer the list instead of sending it.
        navigator?.applyCommands(commands) ?: pendingCommands.add(commands)
    }

    private fun executeCommands(commands: List<NavigationCommand>) {
        mainThreadRunner.run {
            sendCommands(commands)
        }
    }

    fun navigateToResult(result: TelnoTiaResult) {
        val screen = NavigationCommand.ShowResult(result)
        executeCommands(listOf(screen))
    }

    fun navigateBack() {
        executeCommands(listOf(NavigationCommand.Back))
    }

    fun navigateTo(screen: NavigationScreen) {
        executeCommands(listOf(NavigationCommand.Forward(screen)))
    }

    fun replaceWith(screen: NavigationScreen) {
        executeCommands(listOf(NavigationCommand.Replace(screen)))
    }

    fun presentScreen(screen: NavigationScreen) {
        executeCommands(listOf(NavigationCommand.Present(screen)))
    }

    /**
     * False both when no navigator is set and when the set one reports it is not attached.
     */
    fun isNavigatorAttached(): Boolean =
        navigator?.isAttached() ?: false

    fun clearNavigator() {
        navigator = null
    }
}
