/*
 * Configurer that returns the OkHttp builder it receives without changes.
 */
package app.json

import okhttp3.OkHttpClient

class PassThroughHttpConfigurer : HttpClientConfigurer {
    override fun configure(httpBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        return httpBuilder
    }
}
