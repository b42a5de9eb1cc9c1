package app.promocode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.CartRepository
import ru.cynetro.mybox.domain.models.PromocodeData
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource

class PromocodeViewModel(
    private val cartRepository: CartRepository
) : BaseViewModel() {

    /**
     * Holds the latest typed text, so a retry resends whatever is in the field now rather than the
     * text of the failed attempt.
     */
    private var promocodeText: String = ""

    private val promocodeResult = MutableLiveData<Resource<PromocodeData>>()
    val promocodeResultData: LiveData<Resource<PromocodeData>> = promocodeResult

    private val canApply = MutableLiveData<Boolean>()
    val canApplyData: LiveData<Boolean> = canApply

    fun onTextChanged(text: String) {
        promocodeText = text
        // An empty field disables applying; any non-empty text, even blanks, enables it.
        canApply.value = text.isNotEmpty()
    }

    private fun loadPromocode() {
        val single = cartRepository.getPromocode(promocodeText)
        single.executeSingle(promocodeResult)
    }

    fun applyPromocode() {
        loadPromocode()
    }

    fun retryPromocode() {
        loadPromocode()
    }
}
