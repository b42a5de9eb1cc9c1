/*
 * Carries the outcome of a checkout: a payment token, the method type, optional last card digits
 * and an optional card network. With the constructor private, instances come only from fromXplat,
 * which maps a PayCheckoutResponse, or from CREATOR when a parcel is read. The parcel holds the
 * token, the method type name, the nullable digits string, then a 0/1 flag and the network name.
 */
package com.yandex.pay.core.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.yandex.xplat.yandex.pay.PayCheckoutResponse

public class PaymentCheckoutResult private constructor(
    val paymentToken: PaymentToken,
    val paymentMethodType: PaymentMethodType,
    val lastFourDigits: String?,
    val cardNetwork: CardNetwork?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        paymentToken.writeToParcel(dest, flags)
        dest.writeString(paymentMethodType.name)
        // writeString accepts null itself, so the digits need no presence flag, unlike the
        // enum-valued cardNetwork.
        dest.writeString(lastFourDigits)
        if (cardNetwork == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(cardNetwork.name)
        }
    }

    companion object {

        /**
         * Wraps the raw token string through PaymentToken.create and maps the method type; a
         * missing card network in the response stays null rather than failing.
         */
        fun fromXplat(response: PayCheckoutResponse): PaymentCheckoutResult {
            return PaymentCheckoutResult(
                paymentToken = PaymentToken.create(response.paymentToken),
                paymentMethodType = PaymentMethodType.fromXplat(response.paymentMethodType),
                lastFourDigits = response.paymentMethodCardLastDigits,
                cardNetwork = response.paymentCardNetwork?.let {
                    CardNetwork.fromXplat(it)
                }
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCheckoutResult> = object : Parcelable.Creator<PaymentCheckoutResult> {
            override fun createFromParcel(`in`: Parcel): PaymentCheckoutResult {
                return PaymentCheckoutResult(
                    paymentToken = parcelableCreator<PaymentToken>().createFromParcel(`in`),
                    paymentMethodType = PaymentMethodType.valueOf(`in`.readString()!!),
                    lastFourDigits = `in`.readString(),
                    cardNetwork = when (`in`.readInt()) {
                        0 -> null
                        else -> CardNetwork.valueOf(`in`.readString()!!)
                    }
                )
            }

            override fun newArray(size: Int): Array<PaymentCheckoutResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
