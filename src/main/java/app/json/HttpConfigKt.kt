/*
 * Chooses TrustAllSslConfigurer when trustAll is true, otherwise a configurer that leaves the
 * builder unchanged.
 */
package app.json

fun configurerFor(trustAll: Boolean): HttpClientConfigurer {
    return if (trustAll) {
        TrustAllSslConfigurer()
    } else {
        PassThroughHttpConfigurer()
    }
}
