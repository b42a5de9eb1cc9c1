/*
 * Parcelable result of requesting an SMS code, holding its expiry value and correlation id.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmsCode(val expiresIn: Int, val correlationId: String) : Parcelable
