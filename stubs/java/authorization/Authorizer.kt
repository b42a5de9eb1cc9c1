// Stand-in for the authorizer of a newer Yandex auth SDK than the one served (2.1.0): it holds the
// login strategy that the served SDK chose for this device.
package authorization

import com.yandex.authsdk.internal.strategy.LoginStrategy

class Authorizer(val loginStrategy: LoginStrategy)
