package ru.cynetro.mybox.data.remote.api.auth;

import app.checkout.LogoutUseCase;

import qj.a_2;

import app.mybox.core.SessionManager;

/**
 * Builds an Authenticator from a session manager, a logout use case and an auth service.
 */
public final class Authenticator_Factory implements a_2 {
  private final a_2<SessionManager> sessionProvider;

  private final a_2<LogoutUseCase> logoutUseCaseProvider;

  private final a_2<AuthService> authServiceProvider;

  public Authenticator_Factory(a_2<SessionManager> sessionProvider,
      a_2<LogoutUseCase> logoutUseCaseProvider, a_2<AuthService> authServiceProvider) {
    this.sessionProvider = sessionProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.authServiceProvider = authServiceProvider;
  }

  /**
   * Providers are resolved and a new Authenticator is constructed on every call. Callers that need
   * one shared instance must keep it themselves.
   */
  @Override
  public Authenticator get() {
    return newInstance(sessionProvider.get(), logoutUseCaseProvider.get(), authServiceProvider.get());
  }

  public static Authenticator_Factory create(a_2<SessionManager> sessionProvider,
      a_2<LogoutUseCase> logoutUseCaseProvider, a_2<AuthService> authServiceProvider) {
    return new Authenticator_Factory(sessionProvider, logoutUseCaseProvider, authServiceProvider);
  }

  /**
   * Direct construction path for already resolved dependencies. Argument order matches the
   * Authenticator constructor.
   */
  public static Authenticator newInstance(SessionManager session, LogoutUseCase logoutUseCase,
      AuthService authService) {
    return new Authenticator(session, logoutUseCase, authService);
  }
}
