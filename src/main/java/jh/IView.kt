package jh

/**
 * A view of the pay sheet that a presenter fills field by field (T is the view's own interface)
 * and then redraws once with [applyUpdate].
 */
interface IView<T : IView<T>> {
    /**
     * Shows the values set since the last update.
     */
    fun applyUpdate()
}
