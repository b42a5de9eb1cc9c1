package datepicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date
import javax.inject.Inject
import repository.UserLocalRepository
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.presentation.base.BaseViewModel

/**
 * State of the delivery/pickup time picker: the signed-in user (whose address or pickup point bounds the
 * times) and the date chosen so far.
 */
class DatePickerViewModel @Inject constructor(
    private val userLocalRepository: UserLocalRepository
) : BaseViewModel() {

    private val user = MutableLiveData<User>()
    private val selectedDate = MutableLiveData<Date>()

    fun userData(): LiveData<User> {
        if (user.value == null) user.value = userLocalRepository.user
        return user
    }

    fun selectedDateData(): LiveData<Date> = selectedDate

    fun selectedDate(): Date? = selectedDate.value

    /** The date the picker opens on; a date chosen already (e.g. before a rotation) is kept. */
    fun initDate(date: Date?) {
        if (selectedDate.value == null && date != null) selectedDate.value = date
    }

    fun selectDate(date: Date) {
        selectedDate.value = date
    }
}
