/*
 * Reports whether the given Float is present; only null yields false.
 */
package ru.cynetro.mybox.presentation.features.dashboard

internal class NonNullFloatCheck(
    private val value: Float?,
) : () -> Boolean {

    override fun invoke(): Boolean = value != null
}
