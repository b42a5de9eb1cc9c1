/*
 * Creates PrefsUserRepository instances backed by a PreferencesStore, taken from its provider each
 * time get() is called; no other dependency is needed.
 */
package app.data.factory;

import javax.inject.Provider;

import app.prefs.PreferencesStore;

public final class ServiceObjectFactory implements Provider<PrefsUserRepository> {
  private final Provider<PreferencesStore> settingsProvider;

  public ServiceObjectFactory(Provider<PreferencesStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static ServiceObjectFactory create(Provider<PreferencesStore> settingsProvider) {
    return new ServiceObjectFactory(settingsProvider);
  }

  public static PrefsUserRepository newInstance(PreferencesStore preferencesStore) {
    return new PrefsUserRepository(preferencesStore);
  }

  @Override
  public PrefsUserRepository get() {
    // Returns a new repository on every call.
    return newInstance(settingsProvider.get());
  }
}
