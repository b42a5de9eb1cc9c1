/*
 * Decides whether the loyalty bonuses offer is shown and where a tap on it leads. Visibility is
 * recomputed only inside setFromCart and published through canShowBonuses, so the LiveData holds
 * no value before that call.
 */
package app.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mybox.core.SessionManager
import repository.UserLocalRepository
import repository.getUser
import ru.cynetro.mybox.presentation.base.BaseViewModel

class LoyaltyEntryViewModel(
    private val destinations: BonusesDestinations,
    private val sessionProvider: SessionManager,
    private val userLocalRepository: UserLocalRepository
) : BaseViewModel() {

    private var fromCart = false

    private val _canShowBonuses = MutableLiveData<Boolean>()
    val canShowBonuses: LiveData<Boolean> = _canShowBonuses

    fun onBonusesClicked() {
        navigateNext()
    }

    /**
     * A logged-in user goes to registration even when coming from the cart; a guest goes to cart
     * login only when fromCart is set, and otherwise this throws.
     */
    private fun navigateNext() {
        when {
            isAuthorized() -> navigate(destinations.getBonusesRegistration())
            fromCart -> navigate(destinations.getCartBonusesInfo())
            else -> throw IllegalStateException()
        }
    }

    private fun isAuthorized() = sessionProvider.isLoggedIn()

    private fun isRegisteredInLoyaltyProgram() = userLocalRepository.getUser().isRegisteredInLoyaltyProgram

    fun setFromCart(fromCart: Boolean) {
        this.fromCart = fromCart
        updateCanShowBonuses()
    }

    private fun updateCanShowBonuses() {
        // Example: an unregistered guest coming from the cart gets true, while an already
        // registered user gets false whatever the other two values are.
        _canShowBonuses.value = !isRegisteredInLoyaltyProgram() && (isAuthorized() || fromCart)
    }
}
