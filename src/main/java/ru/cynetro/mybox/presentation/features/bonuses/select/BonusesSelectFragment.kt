/*
 * Shows a bottom dialog where the user picks how many bonuses to spend with a seek bar. The view
 * model drives the screen through three LiveData streams. Slider data sets the bar's range, its
 * position and the labels. Button data sets the button caption and whether it is enabled. A close
 * event acts on the shared cart view model and dismisses the dialog. Seek bar moves go to
 * setProgress and button taps go to onUseClick, so the chosen amount lives in the view model.
 */
package ru.cynetro.mybox.presentation.features.bonuses.select

import android.os.Bundle
import android.widget.SeekBar
import bonuses.BonusesSelectViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.BonusesBinding as FragmentBonusesSelectBinding
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.mybox.app.R

class BonusesSelectFragment : BaseBottomDialogFragment() {

    private val bonusesViewModel by viewModels<BonusesSelectViewModel>()
    /**
     * Scoped to the activity, so this dialog works on the same cart instance as other screens in
     * that activity.
     */
    private val cartViewModel by activityViewModels<CartSharedViewModel>()

    private val viewBinding by viewBinding(FragmentBonusesSelectBinding::bind)

    override fun getLayoutId(): Int = R.layout.fragment_bonuses_select
    override fun getDefaultType(): BaseBottomDialogFragment.Type = BaseBottomDialogFragment.Type.WRAP

    /**
     * The incoming event is ignored, and every event maps to the same fixed name.
     */
    override fun transform(event: String): String {
        return "mybaxinput_checkout_screen"
    }

    override fun initViews() {
        bonusesViewModel.onShown()
    }

    override fun onBindViewModel() {
        observeLiveData(bonusesViewModel.getSliderData()) { data ->
            val (bonuses, maxBonusesToSpend, availableBonuses) = data
            with(viewBinding) {
                // The bar runs from 0 to availableBonuses and starts at maxBonusesToSpend; with
                // 500 available and 200 spendable, the thumb sits at 40% and the right label reads
                // 500.
                bonusesSeekBar.max = availableBonuses
                bonusesSeekBar.progress = maxBonusesToSpend
                amountText.text = bonuses.toString()
                rangeMaxText.text = availableBonuses.toString()
            }
        }
        observeLiveData(bonusesViewModel.getButtonData()) { data ->
            val (text, visible) = data
            viewBinding.bonusesButton.setText(getString(R.string.bonuses_select_use, text))
            // The second value only toggles whether the button is enabled; the button stays on
            // screen either way.
            viewBinding.bonusesButton.isEnabled = visible
        }
        observeLiveData(bonusesViewModel.getOnClosedLiveData()) {
            // The argument is the seek bar's position as read when the close event arrives.
            cartViewModel.removeCartItemById(viewBinding.bonusesSeekBar.progress)
            dismiss()
        }

    }

    override fun onSetupLayout(bundle: Bundle?) {
        with(viewBinding) {
            bonusesSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // fromUser is not checked, so positions set in code from slider data also reach
                // setProgress.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    bonusesViewModel.setProgress(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // do nothing
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    //do nothing
                }
            })
            bonusesButton.setOnClickListener {
                bonusesViewModel.onUseClick()
            }
        }
    }
}
