// Stand-in for the configuration holder of a newer Yandex auth SDK than the one served (2.1.0):
// what the authorizer needs to know about the calling app and its options.
package support

import android.content.pm.PackageManager
import com.yandex.authsdk.YandexAuthOptions

class AuthConfig(
    val packageName: String,
    val packageManager: PackageManager,
    val options: YandexAuthOptions
)
