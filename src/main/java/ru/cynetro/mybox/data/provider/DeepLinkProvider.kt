/*
 * Turns a deep-link URI, or a deferred deep link fetched through AppMetrica, into a DeepLink and
 * keeps the latest result in pendingDeepLink until it is consumed or cancelled. Both request
 * methods return a Single whose success stores the parsed link and whose error clears it, so the
 * state changes only once the Single is subscribed. handleDeepLink is the consuming side and finds
 * nothing until a request has succeeded.
 */
package ru.cynetro.mybox.data.provider

import android.net.Uri

import com.yandex.metrica.DeferredDeeplinkListener
import com.yandex.metrica.YandexMetrica

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.util.concurrent.TimeUnit

import ru.cynetro.mybox.domain.analytics.AppMetricaAnalytics
import ru.cynetro.mybox.domain.models.DeepLink
import ru.cynetro.mybox.utils.log

class DeepLinkProvider {

    /**
     * A single slot shared by both request paths: a newer successful request overwrites an older
     * link, and a failed one wipes it.
     */
    private var pendingDeepLink: DeepLink? = null

    fun cancel() {
        log(TAG, "Cancel deep link: $pendingDeepLink")
        pendingDeepLink = null
    }

    /**
     * Does nothing when no link is pending; if action returns false, the link stays pending so a
     * later call can try it again.
     */
    fun handleDeepLink(action: (DeepLink) -> Boolean) {
        log(TAG, "Handle deep link: $pendingDeepLink")
        pendingDeepLink?.let { deepLink ->
            if (action(deepLink)) {
                cancel()
            }
        }
    }

    fun requestDeepLinkByUri(deepLinkUri: Uri): Single<DeepLink> {
        log(TAG, "Request deep link by uri: $deepLinkUri")
        return Single.create<DeepLink> { emitDeepLink(deepLinkUri, it) }
            .doOnSuccess {
                log(TAG, "Request deep link completed: $it")
                pendingDeepLink = it
            }
            .doOnError {
                log(TAG, "Request deep link failed: $it")
                pendingDeepLink = null
            }
    }

    fun requestDeepLinkDeferred(): Single<DeepLink> {
        log(TAG, "Request deep link deferred")
        return when {
            // When analytics is disabled, this fails at once without touching pendingDeepLink;
            // otherwise it waits at most 5000 ms, and a timeout passes through doOnError and
            // clears the pending link.
            !AppMetricaAnalytics.isEnabled() ->
                Single.error(IllegalStateException("AppMetrika not initialized"))
            else -> Single.create<DeepLink> { requestDeferredDeeplink(it) }
                .timeout(5000, TimeUnit.MILLISECONDS)
                .doOnSuccess {
                    log(TAG, "Request deep link completed: $it")
                    pendingDeepLink = it
                }
                .doOnError {
                    log(TAG, "Request deep link failed: $it")
                    pendingDeepLink = null
                }
        }
    }

    companion object {
        private const val TAG = "DeepLinkProvider"

        private fun emitDeepLink(deepLinkUri: Uri, emitter: SingleEmitter<DeepLink>) {
            // A null from toDeepLink means the URI could not be parsed, and it is reported as an
            // error rather than an empty result.
            when (val deepLink = DeepLink.toDeepLink(deepLinkUri)) {
                null -> emitter.onError(IllegalStateException("Deep link not parsed: $deepLinkUri"))
                else -> emitter.onSuccess(deepLink)
            }
        }

        private fun requestDeferredDeeplink(emitter: SingleEmitter<DeepLink>) {
            // The listener fires asynchronously, so whichever callback arrives completes the
            // emitter; tryOnError drops the error quietly if the Single was already disposed, for
            // example after the timeout.
            YandexMetrica.requestDeferredDeeplink(object : DeferredDeeplinkListener {
                override fun onDeeplinkLoaded(deepLinkStr: String) {
                    log(TAG, "Deferred deep link loaded: $deepLinkStr")
                    when (val deepLink = DeepLink.toDeepLink(deepLinkStr)) {
                        null -> emitter.tryOnError(IllegalStateException("Deferred deep link not parsed: $deepLinkStr"))
                        else -> emitter.onSuccess(deepLink)
                    }
                }

                override fun onError(error: DeferredDeeplinkListener.Error, s: String?) {
                    log(TAG, "Deferred deep link failed: ${error.description}")
                    emitter.tryOnError(IllegalStateException(error.description))
                }
            })
        }
    }
}
