/*
 * Hook that receives an OkHttp client builder so implementers can adjust its settings.
 */
package app.json

import okhttp3.OkHttpClient

interface ClientConfigurator {
    public fun configure(clientBuilder: OkHttpClient.Builder)
}
