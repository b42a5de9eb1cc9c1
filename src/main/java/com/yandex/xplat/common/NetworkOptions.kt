package com.yandex.xplat.common

import app.json.HttpClientConfigurer
import app.json.PassThroughHttpConfigurer
import app.json.TrustAllSslConfigurer

/**
 * The SSL setup of the SDK's network: the platform's checks, or (only when asked, for test hosts)
 * trust in every certificate.
 */
fun defaultNetworkOptions(trustAllCertificates: Boolean): HttpClientConfigurer =
    if (trustAllCertificates) TrustAllSslConfigurer() else PassThroughHttpConfigurer()
