/*
 * Exposes a fixed QUIET verification mode from androidx.window, reaching its internal type through
 * suppressed visibility checks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package app.window

import androidx.window.core.SpecificationComputer

object VerificationModeHolder {
    val verificationMode: SpecificationComputer.VerificationMode = SpecificationComputer.VerificationMode.QUIET
}
