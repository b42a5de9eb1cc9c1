package anim

import ru.mybox.app.R

/**
 * The animators of the sheet's screen changes: the new screen entering and the old one leaving, on
 * show and on return.
 */
object BottomSheetAnimRes {
    val ENTER_SHOW = R.animator.telnotia_sheet_enter_show
    val EXIT_SHOW = R.animator.telnotia_sheet_exit_show
    val ENTER_RETURN = R.animator.telnotia_sheet_enter_return
    val EXIT_RETURN = R.animator.telnotia_sheet_exit_return
}
