/*
 * A missing price or code reads as RUB; positive means non-null and above zero.
 */
package ru.cynetro.mybox.domain.models.common

fun Price?.codeOrDefault(): String = this?.code ?: "RUB"

val Price?.isPositive
    get() = this != null && value > 0
