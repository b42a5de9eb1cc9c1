/*
 * Sets a bind-card button view's title, disabled flag, click handler and visual state from a
 * sealed button state, then calls applyUpdate. present picks one bind method for each state
 * subclass. Only NormalState supplies its own enabled flag and click handler. The error, progress
 * and done states always disable the button and give it a click handler that does nothing.
 */
package com.yandex.pay.core.ui.views.presenters

import com.yandex.pay.core.ui.views.interfaces.IBindCardButtonView

internal class BindCardButtonPresenter {

    /**
     * Each BindCardButtonState subclass has its own branch here, so a new subclass needs a
     * matching branch and bind method.
     */
    fun present(
        data: BindCardButtonState,
        view: IBindCardButtonView,
    ) {
        when (data) {
            is BindCardButtonState.NormalState -> bindNormal(data, view)
            is BindCardButtonState.ErrorState -> bindError(data, view)
            is BindCardButtonState.ProgressState -> bindProgress(data, view)
            is BindCardButtonState.DoneState -> bindDone(data, view)
        }
    }

    private fun bindNormal(data: BindCardButtonState.NormalState, view: IBindCardButtonView) {
        if (view !is IBindCardButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.apply {
            title = data.title
            // The view exposes a disabled flag, so the state's enabled value is inverted: enabled
            // = true gives disabled = false.
            disabled = !data.enabled
            onClick = data.onClick
            state = IBindCardButtonView.State.NORMAL
            // applyUpdate runs after every property is assigned, so the update sees the new title,
            // flag, handler and state together.
            applyUpdate()
        }
    }

    private fun bindError(data: BindCardButtonState.ErrorState, view: IBindCardButtonView) {
        if (view !is IBindCardButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.apply {
            title = data.title
            disabled = true
            // The handler is replaced with an empty lambda so that a handler set by an earlier
            // NormalState no longer fires while the button shows an error.
            onClick = {}
            state = IBindCardButtonView.State.ERROR
            applyUpdate()
        }
    }

    private fun bindProgress(data: BindCardButtonState.ProgressState, view: IBindCardButtonView) {
        if (view !is IBindCardButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.apply {
            title = data.title
            disabled = true
            onClick = {}
            state = IBindCardButtonView.State.PROGRESS
            applyUpdate()
        }
    }

    private fun bindDone(data: BindCardButtonState.DoneState, view: IBindCardButtonView) {
        if (view !is IBindCardButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.apply {
            title = data.title
            disabled = true
            onClick = {}
            state = IBindCardButtonView.State.DONE
            applyUpdate()
        }
    }

    /**
     * Every state carries a title. Only NormalState adds enabled and onClick, because the other
     * states never let the button be clicked.
     */
    sealed class BindCardButtonState(val title: String) {
        class NormalState(title: String, val enabled: Boolean, val onClick: () -> Unit) : BindCardButtonState(title)
        class ErrorState(title: String) : BindCardButtonState(title)
        class ProgressState(title: String) : BindCardButtonState(title)
        class DoneState(title: String) : BindCardButtonState(title)
    }
}
