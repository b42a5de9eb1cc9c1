/*
 * Parcelable pairing of an optional product with its special price; product defaults to null, but
 * specialPrice has no default and must be passed.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.cynetro.mybox.domain.models.common.Price

@Parcelize
data class SpecialProduct(val product: ProductShort? = null,
                          val specialPrice: Price?) : Parcelable
