/*
 * Parcelable wrapper that carries a ValidationResult as the error code.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Error(
    val code: ValidationResult
) : Parcelable
