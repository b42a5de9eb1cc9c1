package app.providers;

import app.mybox.core.SessionManager;

import repository.UserLocalRepository;

import qj.a_2;

public final class ComponentFactory implements a_2 {
  private final a_2<BonusesDestinations> registryProvider;
  private final a_2<SessionManager> settingsProvider;
  private final a_2<UserLocalRepository> repositoryProvider;

  public ComponentFactory(a_2<BonusesDestinations> registryProvider,
      a_2<SessionManager> settingsProvider,
      a_2<UserLocalRepository> repositoryProvider) {
    this.registryProvider = registryProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * All three providers are resolved on each call, in the order registry, settings, repository.
   * Each call builds a new view model.
   */
  @Override
  public LoyaltyEntryViewModel get() {
    return newInstance(registryProvider.get(), settingsProvider.get(), repositoryProvider.get());
  }

  public static ComponentFactory create(a_2<BonusesDestinations> registryProvider,
      a_2<SessionManager> settingsProvider,
      a_2<UserLocalRepository> repositoryProvider) {
    return new ComponentFactory(registryProvider, settingsProvider, repositoryProvider);
  }

  /**
   * Takes resolved dependencies directly. Parameter order mirrors the LoyaltyEntryViewModel
   * constructor.
   */
  public static LoyaltyEntryViewModel newInstance(BonusesDestinations registry,
      SessionManager settings, UserLocalRepository repository) {
    return new LoyaltyEntryViewModel(registry, settings, repository);
  }
}
