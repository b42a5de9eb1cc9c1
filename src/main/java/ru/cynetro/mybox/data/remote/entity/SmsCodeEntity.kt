/*
 * Reply to an SMS code request, with an expiresIn number and a correlationId, both required.
 */
package ru.cynetro.mybox.data.remote.entity

data class SmsCodeEntity(
    val expiresIn: Int,
    val correlationId: String
): ApiEntity
