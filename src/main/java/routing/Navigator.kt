package routing

/**
 * The sheet's navigator under the name its view models import.
 */
typealias Navigator = com.yandex.pay.core.navigation.Navigator
