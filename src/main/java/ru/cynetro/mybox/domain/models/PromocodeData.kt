/*
 * Holds a promocode, its cart bundle and an error message, each optional.
 */
package ru.cynetro.mybox.domain.models

data class PromocodeData(
    val promocode: Promocode?,
    val cartBundle: CartBundle?,
    val error: String?
)
