package jh

/**
 * The sheet's header: the first screen shows the logo and the avatar, the others a back button.
 */
interface IHeaderView {
    var root: Boolean

    var onBackButtonClick: (() -> Unit)?

    fun updateViews()
}
