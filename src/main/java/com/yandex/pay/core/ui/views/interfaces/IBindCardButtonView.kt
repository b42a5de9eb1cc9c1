/*
 * Contract for a bind-card button whose owner sets its click handler, title, disabled flag and one
 * of four states.
 */
package com.yandex.pay.core.ui.views.interfaces

import jh.IView

internal interface IBindCardButtonView : IView<IBindCardButtonView> {
    var onClick: () -> Unit

    var state: State

    var disabled: Boolean

    var title: String

    enum class State {
        PROGRESS,
        DONE,
        NORMAL,
        ERROR,
    }
}
