/*
 * Builds an AuthSharedViewModel from three Providers. Each get() asks every Provider once and
 * passes the values to newInstance in constructor order: AuthRepository, then SmsRepository, then
 * SessionManager.
 */
package ru.cynetro.mybox.presentation.shared;

import javax.inject.Provider;

import repository.AuthRepository;
import repository.SmsRepository;
import app.mybox.core.SessionManager;

public final class AuthSharedViewModel_Factory implements Provider {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Despite its name, this field supplies the SmsRepository.
   */
  private final Provider<SmsRepository> sessionProvider;

  /**
   * Supplies the SessionManager, which is passed to the constructor under the name preferences.
   */
  private final Provider<SessionManager> preferencesProvider;

  public AuthSharedViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SmsRepository> sessionProvider, Provider<SessionManager> preferencesProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AuthSharedViewModel get() {
    // A fresh view model is built on every call. Whether its dependencies are shared depends on
    // the Providers.
    return newInstance(authRepositoryProvider.get(), sessionProvider.get(), preferencesProvider.get());
  }

  public static AuthSharedViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<SmsRepository> sessionProvider,
      Provider<SessionManager> preferencesProvider) {
    return new AuthSharedViewModel_Factory(authRepositoryProvider, sessionProvider, preferencesProvider);
  }

  public static AuthSharedViewModel newInstance(AuthRepository authRepository, SmsRepository session,
      SessionManager preferences) {
    return new AuthSharedViewModel(authRepository, session, preferences);
  }
}
