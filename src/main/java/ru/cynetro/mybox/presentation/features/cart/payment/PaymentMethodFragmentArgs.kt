/*
 * Holds the two navigation arguments of PaymentMethodFragment and rebuilds them from a Bundle.
 * fromBundle checks that each key is present, then casts its value. It throws
 * IllegalArgumentException when a key is absent or its value is null.
 */
package ru.cynetro.mybox.presentation.features.cart.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ru.cynetro.mybox.domain.models.PaymentMethod
import java.io.Serializable

class PaymentMethodFragmentArgs(
    public val from: PaymentMethodFragment.FromArg,
    public val paymentMethods: Array<PaymentMethod>
) : NavArgs {

    /**
     * Arrays compare by identity, so contentEquals is used. Two args with equal methods in the
     * same order are then equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodFragmentArgs) return false
        if (from != other.from) return false
        if (!paymentMethods.contentEquals(other.paymentMethods)) return false
        return true
    }

    /**
     * Uses the array's content hash rather than its identity hash, so args that are equal under
     * equals also hash the same.
     */
    override fun hashCode(): Int = from.hashCode() * 31 + paymentMethods.contentHashCode()

    override fun toString(): String =
        "PaymentMethodFragmentArgs(from=" + from + ", paymentMethods=" + paymentMethods.contentToString() + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentMethodFragmentArgs {
            // Setting the app's class loader lets the bundle unmarshal the app's PaymentMethod
            // parcelables.
            bundle.setClassLoader(PaymentMethodFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("from")) {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            // FromArg is a Kotlin enum, and every enum is Serializable, so this check passes.
            if (!Parcelable::class.java.isAssignableFrom(PaymentMethodFragment.FromArg::class.java) &&
                !Serializable::class.java.isAssignableFrom(PaymentMethodFragment.FromArg::class.java)
            ) {
                throw UnsupportedOperationException(
                    PaymentMethodFragment.FromArg::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null still fails here. A value of another type
            // throws ClassCastException at the cast.
            val from = bundle.get("from") as PaymentMethodFragment.FromArg?
                ?: throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("paymentMethods")) {
                throw IllegalArgumentException("Required argument \"paymentMethods\" is missing and does not have an android:defaultValue")
            }
            // Each Parcelable element is cast to PaymentMethod, so an element of another type
            // throws ClassCastException. An empty array passes.
            val paymentMethods = bundle.getParcelableArray("paymentMethods")
                ?.map { it as PaymentMethod }
                ?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"paymentMethods\" is marked as non-null but was passed a null value.")
            return PaymentMethodFragmentArgs(from, paymentMethods)
        }
    }
}
