/*
 * Function object for a selected compilation whose handling does nothing: invoke forwards to
 * onCompilationSelected, which returns Unit.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import ru.cynetro.mybox.domain.models.Compilation

object CompilationSelected : (Compilation) -> Unit {
    override fun invoke(compilation: Compilation) = onCompilationSelected(compilation)
    fun onCompilationSelected(it: Compilation) = Unit
}
