/*
 * Turns a checkout button state into calls on an ICheckoutButtonView. The caller passes one of
 * five CheckoutButtonState variants to present, which sends it to a bind method for that variant.
 * Each bind method sets the view's state, disabled flag, value text and click handler, and then
 * calls update. Only ReadyState carries data: its amount goes through a formatter built once from
 * the presenter's currency and locale, and its onClick handler is attached to the view.
 */
package com.yandex.pay.core.ui.views.presenters

import com.yandex.pay.core.data.CurrencyCode
import com.yandex.pay.core.ui.views.interfaces.ICheckoutButtonView
import formatting.AmountFormatter
import java.util.Currency
import java.util.Locale

internal class CheckoutButtonPresenter(
    currencyCode: CurrencyCode,
    locale: Locale
) {

    /**
     * Because the interface is sealed, the when in present must cover every variant, so a new
     * variant will not compile until it gets a branch there.
     */
    sealed interface CheckoutButtonState {
        object LoadingState : CheckoutButtonState

        object CheckingOutState : CheckoutButtonState

        object CheckedOutState : CheckoutButtonState

        object ErrorState : CheckoutButtonState

        /**
         * The amount is the raw text that is handed to the formatter. onClick is attached to the
         * view unchanged, and disabled is the only flag that the caller controls.
         */
        class ReadyState(
            val amount: String,
            val disabled: Boolean,
            val onClick: () -> Unit,
        ) : CheckoutButtonState
    }

    /**
     * The formatter is created once per presenter. Currency.getInstance throws
     * IllegalArgumentException if currencyCode.toString() is not a supported ISO 4217 code, so a
     * bad code fails when the presenter is built.
     */
    private val formatter: AmountFormatter = AmountFormatter.LocaleAmountFormatter(
        Currency.getInstance(currencyCode.toString()),
        locale,
    )

    /**
     * This is used as an expression, so it yields Unit after the matching bind method runs. It
     * keeps no state between calls, so the last call decides what the view shows.
     */
    fun present(
        data: CheckoutButtonState,
        view: ICheckoutButtonView,
    ): Unit = when (data) {
        is CheckoutButtonState.ReadyState -> bindReady(data, view)
        is CheckoutButtonState.CheckingOutState -> bindCheckingOut(data, view)
        is CheckoutButtonState.LoadingState -> bindLoading(data, view)
        is CheckoutButtonState.CheckedOutState -> bindCheckedOut(data, view)
        is CheckoutButtonState.ErrorState -> bindError(data, view)
    }

    private fun bindCheckedOut(
        data: CheckoutButtonState.CheckedOutState,
        view: ICheckoutButtonView
    ) {
        @Suppress("USELESS_IS_CHECK")
        if (view !is ICheckoutButtonView) {
            throw IllegalStateException(
                "Updating can be called only on objects implementing CRTP with UpdatingView"
            )
        }
        view.setState(ICheckoutButtonView.State.CHECKED_OUT)
        // Every state except ready disables the button, clears its text and sets an empty click
        // handler. This means a handler attached by an earlier ReadyState does not stay active.
        view.setDisabled(true)
        view.setValue("")
        view.setOnClick { }

        // Every bind method calls update last, after all four setters, so the view receives the
        // whole new state before it is refreshed.
        view.update()
    }

    private fun bindCheckingOut(
        data: CheckoutButtonState.CheckingOutState,
        view: ICheckoutButtonView
    ) {
        @Suppress("USELESS_IS_CHECK")
        if (view !is ICheckoutButtonView) {
            throw IllegalStateException(
                "Updating can be called only on objects implementing CRTP with UpdatingView"
            )
        }
        view.setState(ICheckoutButtonView.State.CHECKING_OUT)
        view.setDisabled(true)
        view.setValue("")
        view.setOnClick { }

        view.update()
    }

    private fun bindError(
        data: CheckoutButtonState.ErrorState,
        view: ICheckoutButtonView
    ) {
        @Suppress("USELESS_IS_CHECK")
        if (view !is ICheckoutButtonView) {
            throw IllegalStateException(
                "Updating can be called only on objects implementing CRTP with UpdatingView"
            )
        }
        view.setState(ICheckoutButtonView.State.ERROR)
        view.setDisabled(true)
        view.setValue("")
        view.setOnClick { }

        view.update()
    }

    private fun bindLoading(
        data: CheckoutButtonState.LoadingState,
        view: ICheckoutButtonView
    ) {
        @Suppress("USELESS_IS_CHECK")
        if (view !is ICheckoutButtonView) {
            throw IllegalStateException(
                "Updating can be called only on objects implementing CRTP with UpdatingView"
            )
        }
        view.setState(ICheckoutButtonView.State.LOADING)
        view.setDisabled(true)
        view.setValue("")
        view.setOnClick { }

        view.update()
    }

    /**
     * Binds ready state
     *
     * @param data data object containing everything necessary to carry out presentation
     * @param view target view
     */
    private fun bindReady(
        data: CheckoutButtonState.ReadyState,
        view: ICheckoutButtonView
    ) {
        @Suppress("USELESS_IS_CHECK")
        if (view !is ICheckoutButtonView) {
            throw IllegalStateException(
                "Updating can be called only on objects implementing CRTP with UpdatingView"
            )
        }
        view.setState(ICheckoutButtonView.State.NORMAL)
        // This is the only state in which the disabled flag comes from the data rather than always
        // being true.
        view.setDisabled(data.disabled)
        // The same amount text can come out differently depending on the currency and locale given
        // to the constructor.
        view.setValue(formatter.format(data.amount))
        view.setOnClick(data.onClick)

        view.update()
    }
}
