/*
 * An OkHttp interceptor that passes each request down the chain unchanged and returns the response
 * as is, recording or altering nothing.
 */
package debug.network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class NetworkInspectorInterceptor(
    context: Context,
    collector: Any? = null,
    maxContentLength: Any? = null,
    headersToRedact: Any? = null,
    alwaysReadResponseBody: Any? = null
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
