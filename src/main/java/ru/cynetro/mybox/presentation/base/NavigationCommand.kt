package ru.cynetro.mybox.presentation.base

import androidx.navigation.NavDirections

/**
 * What a ViewModel asks its screen to do with navigation. Screens handle the commands that apply
 * to them.
 */
abstract class NavigationCommand {

    /**
     * An action on the screen's own navigation controller.
     */
    class Navigate(val destination: NavDirections) : NavigationCommand() {
        val directions: NavDirections get() = destination
    }

    /**
     * An action on the main navigation controller (between flows).
     */
    class MapAction(val destination: NavDirections) : NavigationCommand() {
        val uriSrc: NavDirections get() = destination
    }

    class To(val directions: NavDirections) : NavigationCommand()

    class Replace(val directions: NavDirections) : NavigationCommand()

    object NavigateUp : NavigationCommand()

    object NavigateBack : NavigationCommand()

    object Back : NavigationCommand()

    object Close : NavigationCommand()
}
