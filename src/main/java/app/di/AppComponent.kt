/*
 * Merges six provider interfaces into one component and adds an enabled flag.
 */
package app.di

internal interface AppComponent :
  ApplicationProvider,
  RepositoryProvider,
  CoreProvider,
  AnalyticsProvider,
  ServiceProvider,
  GatewayProvider {

  val isEnabled: Boolean
}
