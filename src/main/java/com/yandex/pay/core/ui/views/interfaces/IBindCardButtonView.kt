package com.yandex.pay.core.ui.views.interfaces

import jh.IView

internal interface IBindCardButtonView : IView<IBindCardButtonView> {
    fun setOnClick(
        onClick: () -> Unit,
    )

    fun setState(state: State)

    fun setDisabled(disabled: Boolean)

    fun setTitle(title: String)

    /**
     * Visual state of the button; set through setState().
     */
    enum class State {
        PROGRESS,
        DONE,
        NORMAL,
        ERROR,
    }
}
