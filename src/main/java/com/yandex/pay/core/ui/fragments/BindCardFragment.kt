/*
 * Shows the card form, a header whose close button navigates back, and a button whose look is set
 * through BindCardButtonPresenter. A tap reads the three inputs into CardDetails, puts the button
 * into progress and dispatches a BindCard action to the main view model's store. That action's
 * completion shows the done state on success. On failure it dispatches an AddCardErrorEvent and
 * shows the error state.
 */
package com.yandex.pay.core.ui.fragments

import android.os.Bundle
import android.view.View
import app.binding.BindCardBinding
import app.telnotia.event.AddCardErrorEvent
import app.telnotia.model.PaymentError2
import app.pay.request.CardDetails
import com.yandex.pay.core.actions.UserCardsAction
import com.yandex.pay.core.ui.views.presenters.BindCardButtonPresenter
import com.yandex.pay.core.utils.ErrorDescriptor
import com.yandex.xplat.yandex.pay.valvaro.ValvaroApi
import headers.HeaderController
import pay.ui.BaseViewModel2
import ru.mybox.app.R
import sdk.core.CoreComponentHolder
import threading.MainThreadRunner

/**
 * Binds a new card to the pay account: its number, expiry (MM/YY) and CVC go to the card-binding
 * backend; a 3-D Secure page may follow; a bound card comes back to the payment screen.
 */
internal class BindCardFragment : BaseFragment<BaseViewModel2>(R.layout.bind_card) {

    /**
     * Set in onViewCreated and cleared in onDestroyView so the fragment holds no destroyed view;
     * every later use checks it for null.
     */
    private var binding: BindCardBinding? = null

    private val buttonPresenter = BindCardButtonPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local shadows the field so the rest of the method works with a non-null binding.
        val binding = BindCardBinding.bind(view).also { binding = it }
        HeaderController().bind(
            HeaderController.HeaderAction.CloseHeaderAction(action = { mainViewModel.navigateBack() }),
            binding.headerView,
        )
        // The initial button takes ::bind as its tap handler.
        showButton(BindCardButtonPresenter.BindCardButtonState.NormalState(getString(R.string.new_card_action), true, ::bind))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun showButton(state: BindCardButtonPresenter.BindCardButtonState) {
        binding?.let { buttonPresenter.present(state, it.bindCardButton) }
    }

    private fun bind() {
        val binding = binding ?: return
        // Splits at the slash: "07/27" gives month "07" and year "27". "0727" gives month "0727"
        // and an empty year. An empty field gives two empty strings through getOrElse.
        val expiry = binding.expirationDateInput.value.split("/")
        val card = CardDetails(
            binding.cardNumberInput.value,
            expiry.getOrElse(0) { "" },
            expiry.getOrElse(1) { "" },
            binding.cvnInput.value,
        )
        val core = CoreComponentHolder.getComponent()
        val store = mainViewModel.store
        // The button stays in progress until the completion below runs.
        showButton(BindCardButtonPresenter.BindCardButtonState.ProgressState(getString(R.string.button_progress_label)))
        store.dispatchAction(
            UserCardsAction.BindCard.create(
                card = card,
                payApi = core.xplatApi(),
                valvaroApi = ValvaroApi.create(core, resources),
                dispatch = store,
                runner = MainThreadRunner(),
                completion = { error ->
                    if (error == null) {
                        // The completion can run after the fragment has left its activity, so the
                        // button is changed only while isAdded; showButton also skips a cleared
                        // binding.
                        if (isAdded) showButton(BindCardButtonPresenter.BindCardButtonState.DoneState(getString(R.string.button_done_label)))
                    } else {
                        // The failure also reaches the store as an AddCardErrorEvent, with the
                        // exception's localized message, which may be null, as the user-facing
                        // text.
                        store.dispatchAction(
                            AddCardErrorEvent(PaymentError2.Generic(ErrorDescriptor.fromMessage(error.localizedMessage), error))
                        )
                        if (isAdded) showButton(BindCardButtonPresenter.BindCardButtonState.ErrorState(getString(R.string.checkout_button_error)))
                    }
                },
            )
        )
    }

    companion object {
        fun newInstance(): BindCardFragment = BindCardFragment()
    }
}
