/*
 * provideDatabase returns a DeepLinkOpener and provideNetwork an InAppLifecycle, alongside a
 * CacheStore.
 */
package app.di

import actions.CacheStore
import app.actions.DeepLinkOpener
import app.actions.InAppLifecycle

internal interface RepositoryProvider {
    fun provideDatabase(): DeepLinkOpener
    fun provideNetwork(): InAppLifecycle
    fun provideCache(): CacheStore
}
