/*
 * Singleton zero-argument callback whose invocation does nothing and returns Unit.
 */
package ru.cynetro.mybox.presentation.features.dashboard

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
