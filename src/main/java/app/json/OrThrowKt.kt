/*
 * Returns the receiver when it isn't null, otherwise throws the given error.
 */
package app.json

import com.yandex.xplat.common.YSError

fun <T : Any> T?.orThrow(error: YSError): T {
    if (this == null) {
        throw error
    }
    return this
}
