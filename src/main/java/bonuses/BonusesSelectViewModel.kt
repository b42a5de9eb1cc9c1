package bonuses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.CartRepository
import ru.cynetro.mybox.domain.models.availableBonuses
import ru.cynetro.mybox.domain.models.selectedBonuses
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.UnitLiveEvent

/**
 * The bonuses sheet's state: how many bonuses the cart may take (its allowable bonuses) and how
 * many the person has chosen, starting from those the cart already spends.
 */
class BonusesSelectViewModel(
    private val cartRepository: CartRepository,
) : BaseViewModel() {

    /**
     * [bonuses] is the amount shown, [progress] the slider's position and [max] the slider's end:
     * the most the cart may spend.
     */
    data class SliderData(val bonuses: Int, val progress: Int, val max: Int)

    /**
     * [text] is the amount the button names; [enabled] is false while there is nothing to spend.
     */
    data class ButtonData(val text: String, val enabled: Boolean)

    private val sliderData = MutableLiveData<SliderData>()
    private val buttonData = MutableLiveData<ButtonData>()
    private val closedEvent = UnitLiveEvent()

    private var max = 0
    private var selected = 0

    fun getSliderData(): LiveData<SliderData> = sliderData

    fun getButtonData(): LiveData<ButtonData> = buttonData

    fun getOnClosedLiveData(): LiveData<Unit> = closedEvent

    fun onShown() {
        val cart = cartRepository.getCart()
        max = cart.availableBonuses().coerceAtLeast(0)
        selected = cart.selectedBonuses().coerceIn(0, max)
        publish()
    }

    fun setProgress(progress: Int) {
        val value = progress.coerceIn(0, max)
        if (value == selected && sliderData.value != null) return
        selected = value
        publish()
    }

    fun onUseClick() {
        closedEvent.call()
    }

    private fun publish() {
        sliderData.value = SliderData(selected, selected, max)
        buttonData.value = ButtonData(selected.toString(), max > 0)
    }
}
