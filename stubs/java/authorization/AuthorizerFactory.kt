// Stand-in for the authorizer factory of a newer Yandex auth SDK than the one served (2.1.0). The
// served SDK's resolver picks the login strategy from the Yandex apps installed on the device.
package authorization

import android.content.Context
import com.yandex.authsdk.internal.PackageManagerHelper
import com.yandex.authsdk.internal.strategy.LoginStrategyResolver
import support.AuthConfig

class AuthorizerFactory(private val config: AuthConfig) {
    fun create(context: Context): Authorizer =
        Authorizer(
            LoginStrategyResolver(
                context,
                PackageManagerHelper(config.packageManager, config.options)
            ).loginStrategy
        )
}
