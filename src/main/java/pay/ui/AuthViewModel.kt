/*
 * Drives sign-in for checkout through two activity-result launchers running the auth SDK contract,
 * one for login and one for cards. Each result is wrapped in a Payload that records whether it
 * came from the SDK. Login results save or clear the stored token, then dispatch store events to
 * confirm or reload. Card results dispatch a payment token or open the card screen.
 * checkStoredToken reuses a saved token without the SDK, or fires done so the view can start
 * login.
 */
package pay.ui

import android.app.Application
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.store.Store
import pay.auth.AuthSdkContract
import app.telnotia.event.AuthTokenEvent
import app.telnotia.event.ConfirmEvent
import app.telnotia.event.PaymentTokenEvent
import app.telnotia.event.ReloadEvent
import pay.model.OAuthToken
import cardstorage.CardStorage
import checkout.state.CheckoutStateStore
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.Screen
import pay.utils.SingleLiveEvent
import payments.analytics.EventSink
import payments.analytics.PaymentEvent

internal class AuthViewModel(
    application: Application,
    private val store: Store,
    private val router: Router,
    private val metrica: EventSink,
    private val authSdk: YandexAuthSdk,
    private val oAuthTokenStorage: CardStorage<OAuthToken>,
): BaseViewModel2(application) {

    /**
     * One-shot event exposed through getDone; it fires only when no stored token is found.
     */
    private val done: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Emits the authorization loading flag from store state, with consecutive duplicate values
     * dropped.
     */
    private val authorized: LiveData<Boolean> =
        getStoreState().authorization.map { it.loading }.distinctUntilChanged()

    fun getDone(): LiveData<Unit> = done

    fun getAuthorized(): LiveData<Boolean> = authorized

    private fun getStoreState(): CheckoutStateStore = store.state

    /**
     * Register activity launcher for user login flow.
     */
    fun registerLoginLauncher(activityResultCaller: ActivityResultCaller): ActivityResultLauncher<Set<String>> =
        activityResultCaller.registerForActivityResult(AuthSdkContract { authSdk }) { result ->
            onLoginResult(result)
        }

    /**
     * Register activity launcher for payment token acquiring flow.
     */
    fun registerCardsLauncher(activityResultCaller: ActivityResultCaller): ActivityResultLauncher<Set<String>> =
        activityResultCaller.registerForActivityResult(AuthSdkContract { authSdk }) { result ->
            onCardsResult(result)
        }

    /**
     * With a saved token, it is replayed as a successful non-SDK payload, so no metrics are sent.
     * If the token or its token field is missing, done fires and an authorization request is
     * recorded.
     */
    fun checkStoredToken() {
        val oAuthToken = oAuthTokenStorage.get()
        if (oAuthToken?.token != null) {
            handleLoginPayload(Payload(Result.success(OAuthToken(oAuthToken.token)), false))
        } else {
            done.call()
            metrica.send(PaymentEvent.AuthorizationRequested)
        }
    }

    private fun onLoginResult(result: Result<OAuthToken?>) {
        if (result.isSuccess) {
            val oAuthToken = result.getOrNull()?.token
            // A success carrying a null token clears storage, so a later checkStoredToken falls
            // back to requesting login.
            saveToken(oAuthToken)
        }
        handleLoginPayload(Payload(result, true))
    }

    private fun saveToken(oAuthToken: String?) {
        if (oAuthToken != null) {
            oAuthTokenStorage.save(OAuthToken(oAuthToken))
        } else {
            oAuthTokenStorage.clear()
        }
    }

    private fun handleLoginPayload(payload: Payload) {
        if (payload.isFromSdk) {
            reportMetrica(payload.result)
        }

        // Success with a token dispatches the auth token first and then the confirmation, in that
        // order. Success without a token, or a failure, reloads.
        if (payload.result.isSuccess) {
            val token = payload.result.getOrNull()?.token
            if (token != null) {
                // Авторизовался и есть токен - поехали дальше
                store.dispatchAction(AuthTokenEvent(token, null))
                store.dispatchAction(ConfirmEvent)
            } else {
                store.dispatchAction(ReloadEvent)
            }
        } else if (payload.result.isFailure) {
            store.dispatchAction(ReloadEvent)
        }
    }

    private fun reportMetrica(result: Result<OAuthToken?>) {
        // Counts as granted only for a success with a non-null token; a failure and an empty
        // success are both reported as cancelled.
        val event = if (result.isSuccess && result.getOrNull()?.token != null) {
            PaymentEvent.AuthorizationHappenedGranted
        } else {
            PaymentEvent.AuthorizationHappenedCancelled
        }
        metrica.send(event)
    }

    private fun onCardsResult(result: Result<OAuthToken?>) {
        handleCardsPayload(Payload(result, true))
    }

    private fun handleCardsPayload(payload: Payload) {
        if (payload.isFromSdk) {
            reportMetrica(payload.result)
        }

        // Branches the same way as login, but the token is dispatched as a payment token and a
        // missing token leads to the GetCards screen. Nothing is saved to storage here.
        if (payload.result.isSuccess) {
            val token = payload.result.getOrNull()?.token
            if (token != null) {
                // Авторизовался и есть токен - поехали дальше
                store.dispatchAction(PaymentTokenEvent(token, null))
                store.dispatchAction(ConfirmEvent)
            } else {
                router.navigateTo(Screen.GetCards)
            }
        } else if (payload.result.isFailure) {
            router.navigateTo(Screen.GetCards)
        }
    }

    /**
     * Pairs an auth result with whether it came from the SDK launcher, which is the only case that
     * triggers analytics.
     */
    private class Payload(
        val result: Result<OAuthToken?>,
        val isFromSdk: Boolean
    )
}
