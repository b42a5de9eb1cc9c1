/*
 * Builds UserRepositoryImpl from a PreferencesStore, an ApiService and a UserDataMapper. The
 * PreferencesStore comes first in both the constructor and newInstance, matching the
 * UserRepositoryImpl constructor. The providers are resolved only inside get().
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.UserDataMapper;
import app.prefs.PreferencesStore;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.UserRepositoryImpl;

public final class UserRepositoryFactory implements Provider<UserRepositoryImpl> {
  private final Provider<PreferencesStore> settingsProvider;

  private final Provider<ApiService> apiService;

  /**
   * Supplies the UserDataMapper, passed third.
   */
  private final Provider<UserDataMapper> tokenProvider;

  public UserRepositoryFactory(Provider<PreferencesStore> settingsProvider,
      Provider<ApiService> apiService, Provider<UserDataMapper> tokenProvider) {
    this.settingsProvider = settingsProvider;
    this.apiService = apiService;
    this.tokenProvider = tokenProvider;
  }

  public static UserRepositoryFactory create(Provider<PreferencesStore> settingsProvider,
      Provider<ApiService> apiService, Provider<UserDataMapper> tokenProvider) {
    return new UserRepositoryFactory(settingsProvider, apiService, tokenProvider);
  }

  public static UserRepositoryImpl newInstance(PreferencesStore preferencesStore,
      ApiService service, UserDataMapper userDataMapper) {
    return new UserRepositoryImpl(preferencesStore, service, userDataMapper);
  }

  @Override
  public UserRepositoryImpl get() {
    // Resolves the preferences provider first, then the service and the mapper, and builds a fresh
    // repository on each call.
    return newInstance(settingsProvider.get(), apiService.get(), tokenProvider.get());
  }
}
