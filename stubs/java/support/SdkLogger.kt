// Stand-in for the logger of a newer Yandex auth SDK than the one served (2.1.0); it writes
// through the served SDK's own logger, which logs only when the options enable logging.
package support

import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.internal.Logger

object SdkLogger {
    @JvmStatic
    fun log(options: YandexAuthOptions, tag: String, message: String) {
        Logger.d(options, tag, message)
    }
}
