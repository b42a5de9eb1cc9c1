/*
 * Declares factories for the in-app messaging parts: segmentation, geo-status and in-app stores,
 * and the Galvenor repository. It also covers the in-app event source, the in-app and monitoring
 * filters, the dispatcher and a Gson instance. Dependents get these through AppComponent.
 */
package app.di

import app.inapp.api.InAppDispatcher
import app.inapp.api.InAppEventsSource
import com.google.gson.Gson
import app.inapp.data.GeoStatusStore
import app.inapp.data.InAppFilter
import app.inapp.data.InAppStore
import app.inapp.data.GalvenorRepository
import app.inapp.data.SegmentationStore
import app.monitoring.validation.MonitoringFilter

internal interface CoreProvider {
    fun provideSegmentationStore(): SegmentationStore
    fun provideGeoStatusStore(): GeoStatusStore
    fun provideGalvenorRepository(): GalvenorRepository
    fun provideInAppStore(): InAppStore
    fun provideInAppEventsSource(): InAppEventsSource
    fun provideInAppFilter(): InAppFilter
    fun provideMonitoringFilter(): MonitoringFilter
    fun provideInAppDispatcher(): InAppDispatcher
    fun provideGson(): Gson
}
