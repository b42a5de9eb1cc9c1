package platform

import app.exceptions.SuppressedExceptionStrategy

/**
 * The platform-specific helpers used by the app, chosen once.
 */
object PlatformSupport {
    val implementation: SuppressedExceptionStrategy = SuppressedExceptionStrategy()
}
