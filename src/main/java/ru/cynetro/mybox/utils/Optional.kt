package ru.cynetro.mybox.utils

/**
 * Carries a value that may be absent through streams that reject null (a Single can't emit null).
 */
data class Optional<T>(val data: T?)

fun <T> T?.toOptional(): Optional<T> = Optional(this)
