/*
 * Maps the SDK's two payment authentication methods to the xplat AuthMethods values and back, one
 * branch per constant in each direction.
 */
package com.yandex.pay.core.data

import com.yandex.xplat.yandex.pay.AuthMethods

/**
 * Yandex.Pay authentication methods.
 */
enum class AuthMethod {
    /**
     * Payment with card details.
     */
    PanOnly,

    /**
     * Payment with a Yandex.Pay tokenized card.
     */
    CloudToken
    ;

    fun toXplat(): AuthMethods {
        return when (this) {
            PanOnly -> AuthMethods.PAN_ONLY
            CloudToken -> AuthMethods.CLOUD_TOKEN
        }
    }

    companion object {
        /**
         * Inverse of toXplat; the when has no else branch, so it must name every AuthMethods value
         * it accepts.
         */
        fun fromXplat(xplat: AuthMethods): AuthMethod {
            return when (xplat) {
                AuthMethods.PAN_ONLY -> PanOnly
                AuthMethods.CLOUD_TOKEN -> CloudToken
            }
        }
    }
}
