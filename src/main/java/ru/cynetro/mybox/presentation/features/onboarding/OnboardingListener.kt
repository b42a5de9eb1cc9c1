package ru.cynetro.mybox.presentation.features.onboarding

/**
 * What an onboarding page tells the onboarding screen that holds it.
 */
interface OnboardingListener {

    /**
     * The page was skipped; screenName names it for analytics.
     */
    fun skip(screenName: String)

    fun next()
}
