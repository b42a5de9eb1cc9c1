/*
 * Supplies the GatewayManager to components that depend on it.
 */
package app.di

import cloud.galvenor.mobile_sdk.managers.GatewayManager

internal interface GatewayProvider {
    fun provideGatewayManager(): GatewayManager
}
