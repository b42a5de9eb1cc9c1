/*
 * Holds one payment card record.
 */
package ru.cynetro.mybox.data.remote.entity

/**
 * Only id is required; default is a nullable Boolean, so an absent value differs from false.
 */
data class PaymentCardEntity(
    val id: String,
    val number: String? = null,
    val system: PaymentSystemEntity? = null,
    val default: Boolean? = null,
    val bankInfo: BankInfoEntity? = null,
): ApiEntity
