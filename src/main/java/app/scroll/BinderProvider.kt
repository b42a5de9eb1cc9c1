package app.scroll

/**
 * Provides the binder that saves and restores the scroll position of a list.
 */
interface BinderProvider {
    /**
     * Implementers return the binder whose save and restore calls drive this list's scroll state.
     */
    val binder: ScrollStateBinder
}
