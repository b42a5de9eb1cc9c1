package app.data.factory;

import app.prefs.PreferencesStore;

import qj.a_2;

/**
 * Each get() reads the store from its provider and returns a fresh OrderPreferences; no instance
 * is shared.
 */
public final class SingleDependencyProvider implements a_2 {
  private final a_2<PreferencesStore> provider;

  public SingleDependencyProvider(a_2<PreferencesStore> provider) {
    this.provider = provider;
  }

  public static SingleDependencyProvider create(a_2<PreferencesStore> provider) {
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
