// Stand-in for the QuasaVia payment SDK's entry (not served): its API client asks a BIN service
// for the bank of a card. There is no such service here, so the lookup fails and callers fall
// back to a card without bank information.
package ru.quasavia.sdk.configuration

import io.reactivex.Single

object QuasaviaSDK {

    class BinInfo(val bankName: String?, val logoUrl: String?)

    class Api internal constructor(private val publicId: String) {
        fun getBinInfo(cardNumber: String): Single<BinInfo> =
            Single.error(UnsupportedOperationException("No BIN service for $publicId"))
    }

    @JvmStatic
    fun createApi(publicId: String) = Api(publicId)
}
