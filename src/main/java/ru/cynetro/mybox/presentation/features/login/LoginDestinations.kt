/*
 * Builds the navigation commands that the login screen issues. The SMS-code and GSM-push steps
 * wrap login-screen directions in plain Navigate commands. The where-to-eat map and dashboard
 * exits wrap auth-flow directions in MapAction.
 */
package ru.cynetro.mybox.presentation.features.login

import navigation.AuthFlowFragmentDirections
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode

class LoginDestinations {

    fun toSmsCode(authData: AuthData.Sms): NavigationCommand.Navigate {
        // Every SMS-code navigation built here passes false as fromGsmPushScreen.
        val direction = LoginFragmentDirections.actionToSmsCode(authData, false)
        return NavigationCommand.Navigate(direction)
    }

    fun toGsmPush(authData: AuthData.GsmPush): NavigationCommand.Navigate {
        val direction = LoginFragmentDirections.actionToGsmPush(authData)
        return NavigationCommand.Navigate(direction)
    }

    fun toWhereToEat(): NavigationCommand.MapAction {
        val direction = AuthFlowFragmentDirections.actionAuthFlowFragmentToMapFlowFragment(
            mapMode = MapFragmentMode.WHERE_TO_EAT
        )
        return NavigationCommand.MapAction(direction)
    }

    fun toDashboard(): NavigationCommand.MapAction {
        // Takes no arguments; the view model picks this exit over the map when the user already
        // has a selected address.
        val direction = AuthFlowFragmentDirections.actionAuthFlowFragmentToApp()
        return NavigationCommand.MapAction(direction)
    }
}
