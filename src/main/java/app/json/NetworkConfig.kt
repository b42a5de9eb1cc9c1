/*
 * Groups the settings used to build the network client; each nullable component may be left
 * absent.
 */
package app.json

import okhttp3.Dns
import okhttp3.Interceptor

public data class NetworkConfig(
    val isConsoleLoggingEnabled: Boolean,
    val sslContextCreator: HttpClientConfigurer?,
    val interceptors: List<Interceptor>,
    val stethoProxy: ClientConfigurator?,
    val dns: Dns?
)
