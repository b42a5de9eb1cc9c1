/*
 * Nullable-safe helpers that classify a ProductType by checking membership in its companion
 * arrays.
 */
@file:JvmName("ProductTypeKt")

package ru.cynetro.mybox.domain.models

fun ProductType?.isAdds() =
    ProductType.ADDITIONAL_PRODUCT_TYPES.contains(this)

fun ProductType?.isVisible() =
    !ProductType.INVISIBLE_PRODUCT_TYPES.contains(this)

/**
 * SERVICE maps to 1, SERVICE_KIT to 2 and RELATED to 3; any other type, including SERVICE_ITEM and
 * null, maps to 0.
 */
fun ProductType?.sortPriority(): Int {
    return if (this == ProductType.SERVICE) 1
    else if (this == ProductType.SERVICE_KIT) 2
    else if (this == ProductType.RELATED) 3
    else 0
}
