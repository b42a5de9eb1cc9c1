/*
 * Contract for a checkout button configured through separate setters for click handler, state,
 * disabled flag and value text; update delegates to applyUpdate.
 */
package com.yandex.pay.core.ui.views.interfaces

import jh.IView

internal interface ICheckoutButtonView : IView<ICheckoutButtonView> {
    fun setOnClick(
        onClick: () -> Unit,
    )

    fun setState(state: State)

    fun setDisabled(disabled: Boolean)

    fun setValue(value: String)

    enum class State {
        LOADING,
        CHECKING_OUT,
        CHECKED_OUT,
        NORMAL,
        ERROR,
    }

    /**
     * Shows what the setters set.
     */
    fun update() = applyUpdate()
}
