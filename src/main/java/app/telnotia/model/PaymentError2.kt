package app.telnotia.model

import com.yandex.pay.core.data.Error
import com.yandex.pay.core.utils.ErrorDescriptor

/**
 * An error of the payment flow. Fatal errors end it; recoverable ones let the user retry.
 */
sealed class PaymentError2 {
    sealed class Fatal : PaymentError2()

    sealed class Recoverable : PaymentError2()

    /**
     * The order did not pass validation; code tells why.
     */
    class Validation internal constructor(val code: Error) : Fatal()

    /**
     * Any other failure, described for the user, with the exception if there was one.
     */
    class Generic(val error: ErrorDescriptor, val ex: Throwable?) : Recoverable()
}
