/*
 * Installs on an OkHttp builder a socket factory whose trust manager hands every client and server
 * certificate check to the platform's default X509 trust manager. That platform manager comes from
 * the default TrustManagerFactory initialised with a null key store, which means the system's
 * default trusted certificates. Each configure call builds a new SSL context around the single
 * stored manager. It then passes that same manager to OkHttp, which takes it alongside the socket
 * factory.
 */
package app.json

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

// Checks certificate chains and host names with the platform's default rules.
public class TrustAllSslConfigurer public constructor() : HttpClientConfigurer {
    /**
     * Holds exactly one manager; configure reads index 0 and casts it, so the first element must
     * stay an X509TrustManager.
     */
    private val trustManagers: Array<TrustManager> = arrayOf(TrustAllManager())

    internal class TrustAllManager internal constructor() : X509TrustManager {
        private val platformManager: X509TrustManager = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .let { factory ->
                factory.init(null as KeyStore?)
                // If the factory offers no X509 manager, first() throws NoSuchElementException and
                // constructing the configurer fails.
                factory.trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        public override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            platformManager.checkClientTrusted(chain, authType)
        }

        public override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            platformManager.checkServerTrusted(chain, authType)
        }

        public override fun getAcceptedIssuers(): Array<X509Certificate> {
            return platformManager.acceptedIssuers
        }

    }

    public override fun configure(httpBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        var builder = httpBuilder
        // A fresh context is created per call, so each configured builder gets its own socket
        // factory.
        val sslContext = SSLContext.getInstance("SSL")
        if (sslContext != null) {
            sslContext.init(null, this.trustManagers, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory
            builder = builder
                .sslSocketFactory(sslSocketFactory, this.trustManagers[0] as X509TrustManager)
        }

        return builder
    }

}
