package classic

import com.yandex.pay.core.navigation.Router

/**
 * What the payment screen takes from its activity's pay module: the sheet's router.
 */
internal interface ClassicComponent {
    fun router(): Router
}
