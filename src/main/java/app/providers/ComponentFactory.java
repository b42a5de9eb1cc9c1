/*
 * Supplies LoyaltyEntryViewModel objects. get() resolves a BonusesDestinations, a SessionManager
 * and a UserLocalRepository from the three held providers and hands them to newInstance, which
 * calls the view model constructor with them in that order.
 */
package app.providers;

import app.mybox.core.SessionManager;

import repository.UserLocalRepository;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so the LoyaltyEntryViewModel return type of get() is seen only
 * by callers holding this class type. Through a plain Provider reference the result is typed as
 * Object.
 */
public final class ComponentFactory implements Provider {
  private final Provider<BonusesDestinations> registryProvider;
  private final Provider<SessionManager> settingsProvider;
  private final Provider<UserLocalRepository> repositoryProvider;

  public ComponentFactory(Provider<BonusesDestinations> registryProvider,
      Provider<SessionManager> settingsProvider,
      Provider<UserLocalRepository> repositoryProvider) {
    this.registryProvider = registryProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoyaltyEntryViewModel get() {
    return newInstance(registryProvider.get(), settingsProvider.get(), repositoryProvider.get());
  }

  public static ComponentFactory create(Provider<BonusesDestinations> registryProvider,
      Provider<SessionManager> settingsProvider,
      Provider<UserLocalRepository> repositoryProvider) {
    return new ComponentFactory(registryProvider, settingsProvider, repositoryProvider);
  }

  public static LoyaltyEntryViewModel newInstance(BonusesDestinations registry,
      SessionManager settings, UserLocalRepository repository) {
    return new LoyaltyEntryViewModel(registry, settings, repository);
  }
}
