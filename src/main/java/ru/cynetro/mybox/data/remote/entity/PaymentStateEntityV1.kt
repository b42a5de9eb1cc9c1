/*
 * Plain holder for a payment state response where every field is nullable.
 */
package ru.cynetro.mybox.data.remote.entity

data class PaymentStateEntityV1(

    val acsUrl: String?,

    val paReq: String?,

    val transactionId: Int?

) : ApiEntity
