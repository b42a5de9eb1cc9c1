package yandex.pay

import android.app.Application
import app.store.Store
import app.telnotia.model.OAuthToken
import cardstorage.CardStorage
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.core.navigation.Router
import payments.analytics.EventSink

/**
 * What the sheet's screen view models are built from: the activity's store and router, and the
 * core component's analytics, account sign-in and token storage.
 */
internal class PayDependencies(
    val application: Application,
    val metrica: EventSink,
    val authSdk: () -> YandexAuthSdk,
    val store: Store,
    val router: Router,
    val tokenStorage: CardStorage<OAuthToken>,
)
