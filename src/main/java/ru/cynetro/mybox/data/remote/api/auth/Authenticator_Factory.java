/*
 * Builds Authenticator objects. get() resolves a SessionManager, a LogoutUseCase and an
 * AuthService from the held providers and passes them to newInstance, which calls the
 * Authenticator constructor in that order. No instance is kept, so each get() yields a new
 * Authenticator.
 */
package ru.cynetro.mybox.data.remote.api.auth;

import app.checkout.LogoutUseCase;

import javax.inject.Provider;

import app.mybox.core.SessionManager;

public final class Authenticator_Factory implements Provider<Authenticator> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<AuthService> authServiceProvider;

  public Authenticator_Factory(Provider<SessionManager> sessionProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider, Provider<AuthService> authServiceProvider) {
    this.sessionProvider = sessionProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public Authenticator get() {
    // Arguments are evaluated left to right, so the session is resolved before the logout use case
    // and the auth service. If any provider throws, no Authenticator is built.
    return newInstance(sessionProvider.get(), logoutUseCaseProvider.get(), authServiceProvider.get());
  }

  public static Authenticator_Factory create(Provider<SessionManager> sessionProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider, Provider<AuthService> authServiceProvider) {
    return new Authenticator_Factory(sessionProvider, logoutUseCaseProvider, authServiceProvider);
  }

  public static Authenticator newInstance(SessionManager session, LogoutUseCase logoutUseCase,
      AuthService authService) {
    return new Authenticator(session, logoutUseCase, authService);
  }
}
