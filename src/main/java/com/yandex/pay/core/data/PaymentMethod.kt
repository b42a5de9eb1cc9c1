/*
 * Describes one accepted way to pay: the auth methods, the method type, the gateway, the allowed
 * card networks and the gateway merchant id. toXplatMethod converts it to GatewayParameters,
 * unwrapping the gateway and merchant id to their string values. In the parcel, each enum list is
 * stored as a count followed by one name per entry, and the gateway and merchant id write
 * themselves. createFromParcel reads everything back in the same order.
 */
package com.yandex.pay.core.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.pay.request.GatewayParameters

class PaymentMethod(
    private val allowedAuthMethods: List<AuthMethod>,
    private val type: PaymentMethodType,
    private val gateway: Gateway,
    private val allowedCardNetworks: List<CardNetwork>,
    private val gatewayMerchantId: GatewayMerchantID
) : Parcelable {

    internal fun toXplatMethod() = GatewayParameters(
        allowedAuthMethods = allowedAuthMethods.map { it.toXplat() }.toMutableList(),
        type = type.toXplatType(),
        gateway = gateway.value,
        allowedCardNetworks = allowedCardNetworks.map { it.toXplat() }.toMutableList(),
        gatewayMerchantId = gatewayMerchantId.value
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix tells the reader how many names to consume before the type name.
        dest.writeInt(allowedAuthMethods.size)
        for (article in allowedAuthMethods) {
            dest.writeString(article.name)
        }

        dest.writeString(type.name)

        gateway.writeToParcel(dest, flags)

        dest.writeInt(allowedCardNetworks.size)
        for (article in allowedCardNetworks) {
            dest.writeString(article.name)
        }

        gatewayMerchantId.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod {
                return PaymentMethod(
                    (1..parcel.readInt()).map { AuthMethod.valueOf(parcel.readString()!!) },
                    PaymentMethodType.valueOf(parcel.readString()!!),
                    parcelableCreator<Gateway>().createFromParcel(parcel),
                    (1..parcel.readInt()).map { CardNetwork.valueOf(parcel.readString()!!) },
                    parcelableCreator<GatewayMerchantID>().createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<PaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
