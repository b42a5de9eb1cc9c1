package headers

import jh.IHeaderView

/**
 * Binds a screen's header: a root screen shows the logo and the avatar, a screen with a close
 * action shows the back button that runs it.
 */
class HeaderController {

    fun bind(action: HeaderAction, header: IHeaderView) {
        when (action) {
            HeaderAction.Root -> {
                header.root = true
                header.onBackButtonClick = null
            }
            is HeaderAction.CloseHeaderAction -> {
                header.root = false
                header.onBackButtonClick = action.action
            }
        }
        header.updateViews()
    }

    sealed interface HeaderAction {
        object Root : HeaderAction

        class CloseHeaderAction(val action: () -> Unit) : HeaderAction
    }
}
