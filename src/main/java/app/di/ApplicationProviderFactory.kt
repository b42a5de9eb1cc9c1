/*
 * Wraps an existing Application in an anonymous ApplicationProvider that returns that same
 * instance.
 */
package app.di

import android.app.Application

internal fun wrapApplication(application: Application): ApplicationProvider {
    return object : ApplicationProvider {
        override fun provideApplication() = application
    }
}
