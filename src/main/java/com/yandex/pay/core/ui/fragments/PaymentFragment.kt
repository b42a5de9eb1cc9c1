/*
 * Drives the payment screen: a header with avatar, a card item, a checkout button and a
 * licence-agreement text, all handed to a PaymentViewModel. onViewCreated binds the views and
 * observes avatar updates and state changes for the view's lifetime. onStart starts observation in
 * the view model and refreshes the order. Every state change rebinds the checkout button and sets
 * whether the controls are enabled, and each such toggle also reapplies the avatar. The binding is
 * valid only between onViewCreated and onDestroyView.
 */
package com.yandex.pay.core.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import app.avatar.AvatarUpdate
import classic.ClassicComponent
import com.yandex.pay.core.di.CoreComponent
import com.yandex.pay.core.viewmodels.PaymentViewModel
import sdk.core.CoreComponentHolder
import databinding.PaymentBinding
import app.telnotia.model.PaymentError2 as PaymentError
import locale.currentLocale
import scopes.ClassicComponentFactory
import scopes.componentLazy
import sdk.PaySdkHolder
import ru.mybox.app.R
import app.text.binding.TextViewController
import util.createLazy

internal class PaymentFragment : BaseFragment<PaymentViewModel>(R.layout.payment) {

    /*region Protected properties*/

    private val viewModel: PaymentViewModel by viewModels {
        // The viewModels delegate is lazy, so the two components below are first resolved when
        // viewModel is first used, which happens in onViewCreated.
        PaymentViewModel.Factory(
            requireActivity().application,
            currentLocale(requireActivity()),
            mainViewModel,
            PaySdkHolder.instance.components.paymentDependency,
            classicComponent.router(),
            coreComponent.paymentService()
        )
    }

    /*endregion*/

    /*region Private properties*/

    private var binding: PaymentBinding? = null

    private val coreComponent: CoreComponent by createLazy(CoreComponentHolder::get)

    /**
     * Built by ClassicComponentFactory for this fragment and held through componentLazy bound to
     * this fragment.
     */
    private val classicComponent: ClassicComponent by componentLazy(this) {
        ClassicComponentFactory.create(this@PaymentFragment)
    }

    /*endregion*/

    /*region Fragment lifecycle*/

    override fun onDestroyView() {
        // Observers are tied to viewLifecycleOwner and stop with the view, so nothing should call
        // requireBinding after this.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so the order is refreshed
        // each time the screen becomes visible.
        viewModel.startObserving()
        viewModel.refreshOrder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PaymentBinding.bind(view)

        // distinctUntilChanged drops a value equal to the previous one, so an unchanged state or
        // avatar does not rebind the controls.
        viewModel.avatarUpdates()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, ::onAvatarUpdated)

        viewModel.stateFlow()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, ::handleState)

        setupAvatarClick()
        setupHeader()
        setupLicenseAgreement()
    }

    /*endregion*/

    /*region Private methods*/

    private fun handleState(state: PaymentViewModel.State) {
        // Runs before the branch for every state, so a Failed state also gets the checkout button
        // bound and enablement from isCheckoutEnabled before handleError may override it.
        refreshCheckout()
        when (state) {
            PaymentViewModel.State.Initial,
            PaymentViewModel.State.Loading,
            PaymentViewModel.State.Empty,
            is PaymentViewModel.State.Content -> {
                resetState()
            }
            // Completed resets the controls first and then notifies the view model through
            // onCompleted.
            PaymentViewModel.State.Completed -> {
                resetState()
                viewModel.onCompleted()
            }
            is PaymentViewModel.State.Failed -> {
                handleError(state.error)
            }
        }
    }

    private fun resetState() {
        showNewCardPlaceholder()
        setupCheckoutButton()
        setButtonsEnabled(viewModel.isCheckoutEnabled())
    }

    /**
     * A Failed state with no error shows the new-card placeholder and enables the controls; a
     * Fatal or Recoverable error disables them while keeping the checkout button bound.
     */
    private fun handleError(paymentError: PaymentError?) {
        when (paymentError) {
            null -> {
                showNewCardPlaceholder()
                setButtonsEnabled(true)
            }
            is PaymentError.Fatal,
            is PaymentError.Recoverable -> {
                setButtonsEnabled(false)
                setupCheckoutButton()
            }
        }
    }

    private fun showNewCardPlaceholder() {
        viewModel.setNewCardPlaceholder(
            view = requireBinding().telnotiaCardItem,
            title = getString(R.string.new_card_action)
        )
    }

    private fun requireBinding(): PaymentBinding {
        return requireNotNull(binding)
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        requireBinding().run {
            telnotiaLicenseAgreementText.isEnabled = enabled
            telnotiaHeaderView.isEnabled = enabled
            telnotiaCardItem.isEnabled = enabled
        }
        // Every enable toggle also reapplies the avatar to the header view.
        updateAvatar()
    }

    /**
     * The update's content is not used; the avatar is set again from the view model.
     */
    private fun onAvatarUpdated(update: AvatarUpdate.Update) {
        updateAvatar()
    }

    private fun refreshCheckout() {
        setupCheckoutButton()
        setButtonsEnabled(viewModel.isCheckoutEnabled())
    }

    private fun setupAvatarClick() {
        requireBinding().telnotiaHeaderView.setOnAvatarClickListener {
            viewModel.onAvatarClick()
        }
    }

    private fun setupCheckoutButton() {
        viewModel.bindCheckoutButton(requireBinding().telnotiaCheckoutButton)
    }

    private fun setupLicenseAgreement() {
        viewModel.setLicenseAgreement(
            getText(R.string.license_agreement_text),
            TextViewController(requireBinding().telnotiaLicenseAgreementText),
            requireActivity()
        )
    }

    private fun setupHeader() {
        viewModel.bindHeader(requireBinding().telnotiaHeaderView)
    }

    private fun updateAvatar() {
        viewModel.setAvatar(requireBinding().telnotiaHeaderView.avatar)
    }

    /*endregion*/

    /*region Companion*/

    internal companion object PaymentFragmentFactory {
        fun newInstance(): PaymentFragment = PaymentFragment()
    }

    /*endregion*/
}
