/*
 * Describes a payment state response as an order id, a transaction state and a group of detail
 * fields, each of which may be null.
 */
package ru.cynetro.mybox.data.remote.entity

import com.google.gson.annotations.SerializedName as ApiName

data class PaymentStateEntityV2(

    val orderId: String?,

    val transactionState: TransactionState?,

    val stateDetails: StateDetails?

) : ApiEntity {

    /**
     * Under Gson, each constant is matched by its SerializedName string, so "wait_for_3ds" maps to
     * WAIT_FOR_3DS.
     */
    enum class TransactionState {

        @ApiName("not_found")
        NOT_FOUND,

        @ApiName("success")
        SUCCESS,

        @ApiName("cancel")
        CANCEL,

        @ApiName("pending")
        PENDING,

        @ApiName("redirect")
        REDIRECT,

        @ApiName("wait_for_3ds")
        WAIT_FOR_3DS,

        @ApiName("declined")
        DECLINED

    }

    /**
     * Every detail field is nullable, so a response may omit any of them.
     */
    data class StateDetails(

        val acsUrl: String?,

        val paReq: String?,

        val md: String?,

        val termUrl: String?,

        val redirectUrl: String?,

        val redirectMethod: String?,

        val code: String?,

        val description: String?

    )

}
