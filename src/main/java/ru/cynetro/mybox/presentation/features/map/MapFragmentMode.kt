/*
 * Five named constants, each with a fixed ordinal in declaration order.
 */
package ru.cynetro.mybox.presentation.features.map

enum class MapFragmentMode {
    EMPTY,
    WHERE_TO_EAT,
    PICKUP_INITIAL,
    PICKUP_POINT,
    DELIVERY_POINT
}
