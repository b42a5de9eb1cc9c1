/*
 * Models the outcome of a payment flow as a sealed hierarchy: a success carrying a token and card
 * details, validation or internal failures, and cancellation. Each case is hand-written as
 * Parcelable. Its writeToParcel writes fields in a fixed order, and its companion CREATOR reads
 * them back in that same order. Enums travel as their constant names and are restored with
 * valueOf. Cancelled is a single shared instance that is returned again on every read.
 */
package com.yandex.pay.core

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.yandex.pay.core.data.CardNetwork
import com.yandex.pay.core.data.PaymentMethodType
import com.yandex.pay.core.data.PaymentToken
import com.yandex.pay.core.data.ValidationResult

/**
 * Payment result.
 */
public sealed interface TelnoTiaResult : Parcelable {

    /**
     * Successful payment. Contains the payment token and information about the payment method.
     *
     * @property paymentToken Payment token.
     * @property paymentMethodType Type of the payment method used.
     * @property lastFourDigits Last four digits of the selected card, if any.
     * @property cardNetwork Card network of the selected card, if any.
     */
    public class Success(
        public val paymentToken: PaymentToken,
        public val paymentMethodType: PaymentMethodType,
        public val lastFourDigits: String?,
        public val cardNetwork: CardNetwork?,
    ) : TelnoTiaResult {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order must match createFromParcel exactly: the token, the payment method type
         * name, the nullable last four digits, then a presence flag for the card network.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            paymentToken.writeToParcel(parcel, flags)
            parcel.writeString(paymentMethodType.name)
            parcel.writeString(lastFourDigits)
            // The 0/1 flag tells the reader whether a network name follows; for example, a null
            // network writes only 0, while a non-null one writes 1 followed by its name.
            if (cardNetwork == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(cardNetwork.name)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (paymentToken != other.paymentToken) return false
            if (paymentMethodType != other.paymentMethodType) return false
            if (lastFourDigits != other.lastFourDigits) return false
            return cardNetwork == other.cardNetwork
        }

        /**
         * Combines fields with the usual multiplier of 31, using the same fields as equals; a null
         * optional field contributes 0.
         */
        override fun hashCode(): Int {
            var result = paymentToken.hashCode()
            result = 31 * result + paymentMethodType.hashCode()
            result = 31 * result + (lastFourDigits?.hashCode() ?: 0)
            result = 31 * result + (cardNetwork?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Success(paymentToken=$paymentToken, paymentMethodType=$paymentMethodType, lastFourDigits=$lastFourDigits, cardNetwork=$cardNetwork)"
        }

        public companion object CREATOR : Parcelable.Creator<Success> {
            /**
             * Reads in write order; valueOf throws IllegalArgumentException if the stored name is
             * not a current enum constant, and !! throws NullPointerException on a null string.
             */
            override fun createFromParcel(parcel: Parcel): Success {
                return Success(
                    parcelableCreator<PaymentToken>().createFromParcel(parcel),
                    PaymentMethodType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The network name is read only when the flag is non-zero, which keeps the
                        // parcel position aligned with what writeToParcel wrote.
                        CardNetwork.valueOf(parcel.readString()!!)
                    }
                )
            }

            /**
             * Parcelable.Creator uses this to build typed arrays, whose entries start as null.
             */
            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Groups error outcomes so callers can handle any Failure at once or match each subtype.
     */
    public sealed interface Failure : TelnoTiaResult {

        /**
         * Validation error, described by [details].
         */
        public class Validation(
            public val details: ValidationResult
        ) : Failure {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Only the enum constant name is stored, so reading it back depends on the same
             * ValidationResult constant still existing.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(details.name)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Validation) return false

                if (details != other.details) return false

                return true
            }

            override fun hashCode(): Int {
                return details.hashCode()
            }

            override fun toString(): String {
                return "Validation(details=$details)"
            }

            public companion object CREATOR : Parcelable.Creator<Validation> {
                override fun createFromParcel(parcel: Parcel): Validation {
                    return Validation(
                        details = ValidationResult.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<Validation?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Internal error, described by [message].
         */
        public class Internal(
            public val message: String
        ) : Failure {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The message is non-null, so createFromParcel reads it back with !!.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(message)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Internal) return false

                if (message != other.message) return false

                return true
            }

            override fun hashCode(): Int {
                return message.hashCode()
            }

            override fun toString(): String {
                return "Internal(message=$message)"
            }

            public companion object CREATOR : Parcelable.Creator<Internal> {
                override fun createFromParcel(parcel: Parcel): Internal {
                    return Internal(message = parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Internal?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The payment was cancelled.
     */
    public class Cancelled private constructor() : TelnoTiaResult {
        /**
         * Cancelled does not override equals, so equality is identity; sharing one instance keeps
         * every Cancelled result equal.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes a placeholder int so that the parcel carries a value for createFromParcel to
         * consume.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        public companion object CREATOR : Parcelable.Creator<Cancelled> {
            /**
             * The private constructor makes this the only instance, and createFromParcel returns
             * it instead of creating a new one.
             */
            public val CANCELLED: Cancelled = Cancelled()

            override fun createFromParcel(parcel: Parcel): Cancelled {
                // Consumes the marker written by writeToParcel.
                @Suppress("UNUSED_VARIABLE") val unused = parcel.readInt()
                return CANCELLED
            }

            override fun newArray(size: Int): Array<Cancelled?> {
                return arrayOfNulls(size)
            }
        }
    }
}
