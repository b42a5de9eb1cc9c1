/*
 * Logs a user in by SMS code or push token, then runs one shared post-login pipeline. Both public
 * entry points get an auth token from authRepository and pass it to executeLogin. That pipeline
 * saves the tokens and fetches the server user. It then reapplies the local delivery choice,
 * clears the selected address if delivery is unavailable, loads favorites and registers or
 * authorizes the user with galvenorRepository. Last, it starts the session and sends
 * notifications. Several steps call blockingGet inside the chain, so they block whichever thread
 * the subscriber runs on.
 */
package ru.cynetro.mybox.domain.usecases

import app.checkout.DeliveryAvailabilityChecker
import io.reactivex.Single
import repository.AuthRepository
import repository.FavoritesRepository
import repository.MindboxRepository
import repository.UserLocalRepository
import repository.UserRepository
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.data.remote.entity.AuthTokenEntity
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.FavoritesList
import ru.cynetro.mybox.domain.models.User
import app.mybox.core.SessionManager

class LoginUseCase(
  private val authRepository: AuthRepository,
  private val userRepository: UserRepository,
  private val userLocalRepository: UserLocalRepository,
  private val sessionProvider: SessionManager,
  private val userUpdateProvider: UserUpdateEmitter,
  private val favoritesRepository: FavoritesRepository,
  private val galvenorRepository: MindboxRepository,
  private val checkSelectedAddressUseCase: DeliveryAvailabilityChecker
) {

  private fun syncUserWithGalvenor(user: User, isNewUser: Boolean): User {
    val crmId = user.crmId
    val phone = user.phone
    // Sync only when both crmId and phone are non-empty; otherwise the user is returned unchanged
    // with no repository calls.
    val needsSync = !crmId.isNullOrEmpty() && !phone.isNullOrEmpty()
    if (needsSync) {
      if (isNewUser) {
        // Registration precedes authorization only for new users; blockingGet makes each call
        // finish before the next, and an error from either throws inside map, failing the whole
        // login Single.
        galvenorRepository.registerUser(crmId, phone).blockingGet()
      }
      galvenorRepository.authorizeUser(crmId, phone).blockingGet()
      user.city?.let { city -> galvenorRepository.setCity(city.id) }
    }
    return user
  }

  // Applies the locally chosen address or pickup point to the server user when they differ
  private fun restoreDeliveryChoice(serverUser: User, localUser: User): User = when (localUser.deliveryType) {
    // Example: local address id 7 and server id 5 call selectDeliveryAddress(7), and its returned
    // user replaces the server one; equal ids or a null local id keep serverUser.
    DeliveryType.DELIVERY -> localUser.deliveryAddress?.id
      ?.takeIf { it != serverUser.deliveryAddress?.id }
      ?.let { userRepository.selectDeliveryAddress(it).blockingGet() }
      ?: serverUser

    DeliveryType.PICKUP -> localUser.pickupPoint?.id
      ?.takeIf { it != serverUser.pickupPoint?.id }
      ?.let { userRepository.selectPickupPoint(it).blockingGet() }
      ?: serverUser

    else -> serverUser
  }

  private fun executeLogin(token: AuthTokenEntity, withSyncWithClient: Boolean): Single<User> {
    // Read once, before the tokens are saved and the server user is fetched, so
    // restoreDeliveryChoice compares against the choice held before login.
    val localUser = userLocalRepository.user
    var isNewUser = false
    // isNewUser is set from the token before syncUserWithGalvenor reads it; a null flag counts as
    // not new. A failed favorites load becomes an empty list so login still succeeds.
    return Single.just(token)
      .doOnSuccess(sessionProvider::saveTokens)
      .doOnSuccess { isNewUser = it.isNewUser ?: false }
      .flatMap { userRepository.getUser() }
      .map { serverUser -> restoreDeliveryChoice(serverUser, localUser) }
      .map { user -> if (!checkSelectedAddressUseCase.isDeliveryAvailable(user)) userLocalRepository.clearSelectedAddress() else user }
      .flatMap { user -> favoritesRepository.favorites().onErrorReturn { FavoritesList.EMPTY }.map { user } }
      .map { user -> syncUserWithGalvenor(user, isNewUser) }
      .doOnSuccess { sessionProvider.startSession(it) }
      .doOnSuccess { user -> if (withSyncWithClient) userUpdateProvider.notifyLogin() }
      .doOnSuccess { BaseAnalytics.notifyUserChanged(it) }
  }

  fun loginByGsmPush(
    clientNotificationToken: String,
    postLoginUpdate: Boolean
  ): Single<User> {
    // postLoginUpdate only decides whether userUpdateProvider.notifyLogin runs at the end of the
    // pipeline.
    return authRepository.loginByGsmPush(clientNotificationToken)
      .flatMap { token ->
        executeLogin(token, postLoginUpdate)
      }
  }

  fun loginBySms(
    phone: String,
    smsCode: String,
    correlationId: String,
    postLoginUpdate: Boolean
  ): Single<User> {
    return authRepository.loginBySms(phone, smsCode, correlationId)
      .flatMap { token ->
        executeLogin(token, postLoginUpdate)
      }
  }
}
