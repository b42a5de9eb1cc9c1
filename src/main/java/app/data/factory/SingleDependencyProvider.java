/*
 * Supplies OrderPreferences on each get() by taking a PreferencesStore from the stored provider at
 * that moment and wrapping it in a new OrderPreferences; provideInstance does the wrapping for
 * callers that already hold a store.
 */
package app.data.factory;

import app.prefs.PreferencesStore;

import javax.inject.Provider;

public final class SingleDependencyProvider implements Provider<OrderPreferences> {
  private final Provider<PreferencesStore> provider;

  public SingleDependencyProvider(Provider<PreferencesStore> provider) {
    this.provider = provider;
  }

  public static SingleDependencyProvider create(Provider<PreferencesStore> provider) {
    return new SingleDependencyProvider(provider);
  }

  @Override
  public OrderPreferences get() {
    return provideInstance(provider.get());
  }

  public static OrderPreferences provideInstance(PreferencesStore preferences) {
    return new OrderPreferences(preferences);
  }
}
