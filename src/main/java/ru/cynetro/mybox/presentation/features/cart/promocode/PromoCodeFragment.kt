/*
 * Runs a bottom-sheet dialog where the user enters, applies and removes a cart promocode. A
 * three-page flipper switches between the input (0), the applied code with its product list (1)
 * and an error (2). Typed text goes to the fragment-scoped promocode view model, which drives the
 * apply button and returns the apply result. A successful result hands its bundle to the
 * activity-scoped cart view model. The cart observer then picks the page from the cart's selected
 * promocode.
 */
package ru.cynetro.mybox.presentation.features.cart.promocode

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import by.kirich1409.viewbindingdelegate.viewBinding

import extensions.closeScreen
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showKeyboard

import app.promocode.PromocodeViewModel
import app.promocode.SpecialProductAdapter

import app.ui.binding.PromoCodeBinding as FragmentPromocodeBinding
import ru.cynetro.mybox.domain.models.Promocode
import ru.cynetro.mybox.domain.models.PromocodeData
import ru.cynetro.mybox.domain.models.selectedPromocode
import ru.cynetro.mybox.extensions.setDoneAction as onDoneAction
import ru.cynetro.mybox.extensions.setAllCapsFilter
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.mybox.app.R

class PromoCodeFragment : BaseBottomDialogFragment() {
    override fun getLayoutId() = R.layout.fragment_promocode

    override fun getDefaultType(): Type = Type.WRAP

    private val promoCodeViewModel by viewModels<PromocodeViewModel>()
    /**
     * activityViewModels shares this instance with the hosting activity, so cart changes made here
     * are seen outside the dialog.
     */
    private val cartViewModel by activityViewModels<CartSharedViewModel>()
    private val viewBinding by viewBinding(FragmentPromocodeBinding::bind)

    /**
     * Must be assigned before onSetupLayout runs, because it is attached to the recycler there;
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var promocodeAdapter: SpecialProductAdapter

    /**
     * Returns to the input page and restores the apply button's label and listener, which
     * showPromocode replaces. Clearing the text also fires the watcher added in onSetupLayout, so
     * the view model receives an empty code.
     */
    private fun resetInput() {
        viewBinding.applyButton.apply {
            isEnabled = false
            setText(R.string.action_apply)
            setOnClickListener {
                this@PromoCodeFragment.hideKeyboard()
                promoCodeViewModel.applyPromocode()
            }
        }
        viewBinding.enterContent.editText.text?.clear()
        viewBinding.containerFlipper.displayedChild = 0
    }

    private fun showError(error: String) {
        viewBinding.errorContent.apply {
            // Reads the entered text before anything resets it, so the error page shows the code
            // that failed.
            promoCodeErrorCodeText.text = viewBinding.enterContent.editText.text.toString()
            promoCodeErrorMessageText.text = error
            promoCodeRemoveButton.setOnClickListener { resetInput() }
        }
        viewBinding.applyButton.isEnabled = false
        viewBinding.containerFlipper.displayedChild = 2
    }

    private fun showPromocode(promocode: Promocode) {
        viewBinding.displayContent.apply {
            textViewPromoCodeEntered.text = promocode.code ?: ""
            textViewPromoCodeDescription.text = promocode.description ?: ""
            // Removal goes to the promocode view model, then the cart is refreshed; the cart
            // observer decides whether to return to the input page.
            imageButtonPromoCodeRemove.setOnClickListener { promoCodeViewModel.removePromocode(); cartViewModel.updateCart() }
            promocodeAdapter.setItems(promocode.products ?: emptyList())
        }
        viewBinding.applyButton.apply {
            setText(R.string.promo_code_button_success)
            // Once a code is applied, the same button closes the dialog instead of applying again.
            setOnClickListener { dismiss() }
        }
        viewBinding.containerFlipper.displayedChild = 1
    }

    private fun handlePromocodeData(data: PromocodeData) {
        val (promocode, bundle, error) = data

        // An empty error string counts as no error. For example, with promocode and bundle both
        // present and error "", the cart is restored; if either is null and there is no error, the
        // screen closes.
        if (error.isNullOrEmpty()) {
            if (promocode != null && bundle != null) {
                cartViewModel.restoreCart(bundle)
            } else {
                closeScreen()
            }
        } else {
            showError(error)
        }
    }

    override fun onBindViewModel() {
        promoCodeViewModel.run {
            observeLiveData(applyEnabled()) { viewBinding.applyButton.isEnabled = it }
            observeLiveData(promocodeResult()) { result ->
                viewBinding.applyButton.applyState(result)
                when (result) {
                    is Resource.Success -> handlePromocodeData(result.data)
                    is Resource.Error -> showError(result.error, onRetry = { retry() })
                    else -> {}
                }
            }
        }
        // Only Success states switch pages; other cart states leave the current page as it is.
        observeLiveData(cartViewModel.cartLiveDataView) {
            if (it is Resource.Success) {
                val promocode = it.data.selectedPromocode()
                if (promocode == null) {
                    resetInput()
                } else {
                    showPromocode(promocode)
                }
            }
        }
    }

    override fun initViews() {}

    override fun onSetupLayout(bundle: Bundle?) {
        viewBinding.run {
            enterContent.editText.showKeyboard()

            // The keyboard's Done action applies the code, just like the button.
            enterContent.editText.onDoneAction { promoCodeViewModel.applyPromocode() }
            enterContent.editText.setAllCapsFilter()
            enterContent.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    promoCodeViewModel.onPromocodeChanged(s.toString())
                }
            })

            displayContent.recyclerViewPromoCodeItems.apply {
                setHasFixedSize(true)
                adapter = promocodeAdapter
                isNestedScrollingEnabled = false
            }

            // Touching outside only drops focus from the field; it neither applies nor dismisses.
            setupTouchOutside { enterContent.editText.clearFocus() }
        }
    }

    /**
     * Returns the same screen name whatever event is passed.
     */
    override fun transform(event: String): String = "promocodeinput_checkout_screen"

    companion object
}
