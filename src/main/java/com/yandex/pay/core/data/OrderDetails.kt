/*
 * Bundles an Order with its accepted payment methods and currency and country codes, which default
 * to RUB and RU. toXplatDetails builds the PaymentSheet payload by calling Order.toXplatOrder and
 * each PaymentMethod.toXplatMethod. The parcel holds the order, the method count, each method,
 * then the currency name and the country name. Both codes are stored by enum name and restored
 * with valueOf, which throws on a name it does not know.
 */
package com.yandex.pay.core.data

import android.os.Parcel
import android.os.Parcelable
import app.pay.request.PaymentSheet as OrderDetailsPayload

public class OrderDetails(
    val order: Order,
    private val paymentMethods: List<PaymentMethod>,
    val currencyCode: CurrencyCode = DEFAULT_CURRENCY,
    private val countryCode: CountryCode = DEFAULT_COUNTRY
) : Parcelable {

    internal fun toXplatDetails() = OrderDetailsPayload(
        order = order.toXplatOrder(),
        currencyCode = currencyCode.toXplat(),
        countryCode = countryCode.toXplat(),
        paymentMethods = paymentMethods.map { it.toXplatMethod() }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        order.writeToParcel(dest, flags)
        // The count goes first so the reader knows how many PaymentMethod records follow.
        dest.writeInt(paymentMethods.size)
        paymentMethods.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(currencyCode.name)
        dest.writeString(countryCode.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetails> = object : Parcelable.Creator<OrderDetails> {
            override fun createFromParcel(`in`: Parcel): OrderDetails {
                return OrderDetails(
                    order = Order.CREATOR.createFromParcel(`in`),
                    paymentMethods = (0 until `in`.readInt()).map {
                        PaymentMethod.CREATOR.createFromParcel(`in`)
                    },
                    currencyCode = CurrencyCode.valueOf(`in`.readString()!!),
                    countryCode = CountryCode.valueOf(`in`.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<OrderDetails?> {
                return arrayOfNulls(size)
            }
        }

        private val DEFAULT_CURRENCY = CurrencyCode.RUB
        private val DEFAULT_COUNTRY = CountryCode.RU
    }
}
