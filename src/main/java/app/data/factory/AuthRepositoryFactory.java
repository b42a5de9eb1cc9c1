/*
 * Creates AuthRepositoryImpl from an ApiService, an AuthTypeTokenDataMapper and a
 * PreferencesStore. The providers are kept as fields and resolved on each get(), which delegates
 * to the static newInstance. Callers that already hold the three objects can call newInstance
 * directly and skip the providers.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.AuthTypeTokenDataMapper;
import app.prefs.PreferencesStore;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.AuthRepositoryImpl;

public final class AuthRepositoryFactory implements Provider<AuthRepositoryImpl> {
  private final Provider<ApiService> apiService;

  private final Provider<AuthTypeTokenDataMapper> authProvider;

  /**
   * Supplies the PreferencesStore, the third constructor argument of AuthRepositoryImpl.
   */
  private final Provider<PreferencesStore> settingsProvider;

  public AuthRepositoryFactory(Provider<ApiService> apiService,
      Provider<AuthTypeTokenDataMapper> authProvider,
      Provider<PreferencesStore> settingsProvider) {
    this.apiService = apiService;
    this.authProvider = authProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AuthRepositoryFactory create(Provider<ApiService> apiService,
      Provider<AuthTypeTokenDataMapper> authProvider,
      Provider<PreferencesStore> settingsProvider) {
    return new AuthRepositoryFactory(apiService, authProvider, settingsProvider);
  }

  public static AuthRepositoryImpl newInstance(ApiService service,
      AuthTypeTokenDataMapper authTypeTokenDataMapper, PreferencesStore preferencesStore) {
    return new AuthRepositoryImpl(service, authTypeTokenDataMapper, preferencesStore);
  }

  @Override
  public AuthRepositoryImpl get() {
    // Providers are read left to right, so a failure in settingsProvider happens after apiService
    // and authProvider were already resolved.
    return newInstance(apiService.get(), authProvider.get(), settingsProvider.get());
  }
}
