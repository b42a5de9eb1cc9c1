package transition

/**
 * A screen told when its entering transition has ended.
 */
interface TransitionEndListener {
    fun onTransitionEnd()
}
