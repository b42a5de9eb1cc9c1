/*
 * Kinds of external error; MobileBackendApiError and ErrorKinds both use network.
 */
package com.yandex.xplat.yandex.pay

enum class ExternalErrorKind {
    network,
    authorization,
}
