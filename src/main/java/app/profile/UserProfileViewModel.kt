/*
 * Exposes a user profile screen's state as LiveData: the user, read once from the repository at
 * construction, and a date the screen selects.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.UserLocalRepository
import java.util.Date
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.presentation.base.BaseViewModel

class UserProfileViewModel(
    userRepository: UserLocalRepository,
) : BaseViewModel() {
    private val userMutable = MutableLiveData(userRepository.user)
    private val dateMutable = MutableLiveData<Date>()

    val userLiveData: LiveData<User> = userMutable
    val dateLiveData: LiveData<Date> = dateMutable

    var date: Date? = null

    /**
     * Keeps the plain property and the LiveData in step; LiveData requires value to be set on the
     * main thread.
     */
    fun selectDate(date: Date) {
        this.date = date
        dateMutable.value = date
    }
}
