/*
 * Gives dependents access to the Android Application instance.
 */
package app.di

import android.app.Application

internal interface ApplicationProvider {
    fun provideApplication(): Application
}
