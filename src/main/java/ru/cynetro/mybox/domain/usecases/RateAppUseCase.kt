/*
 * Decides whether to ask for an app rating from the order count and a stored click flag.
 */
package ru.cynetro.mybox.domain.usecases

import io.reactivex.Single
import app.prefs.PreferencesStore
import repository.OrderRepository

class RateAppUseCase(
  private val orderRepository: OrderRepository,
  private val prefs: PreferencesStore
) {

  /**
   * Example: 2 orders and no click gives true; 3 orders gives false.
   */
  fun needRateApp(): Single<Boolean> {
    val rateAppClick = prefs.isRateAppClick
    return orderRepository.getOrdersCount()
      .map { it <= 2 && !rateAppClick }
  }

  fun markRateAppClicked() {
    prefs.isRateAppClick = true
  }
}
