package app.ui;

import repository.UserLocalRepository;

import qj.a_2;

import ru.cynetro.mybox.data.provider.DeepLinkProvider;
import ru.cynetro.mybox.domain.usecases.LoginUseCase;
import ru.cynetro.mybox.presentation.features.login.gsmpush.GsmPushDestinations;
import ru.cynetro.mybox.presentation.features.login.gsmpush.GsmPushViewModel;

/**
 * Builds a GsmPushViewModel from four providers. The field useCaseProvider supplies a
 * UserLocalRepository, not a use case.
 */
public final class GsmPushViewModelFactory implements a_2 {
  private final a_2<UserLocalRepository> useCaseProvider;
  private final a_2<LoginUseCase> loginUseCaseProvider;
  private final a_2<GsmPushDestinations> presenterProvider;
  private final a_2<DeepLinkProvider> deepLinkProviderProvider;

  public GsmPushViewModelFactory(a_2<UserLocalRepository> useCaseProvider,
      a_2<LoginUseCase> loginUseCaseProvider,
      a_2<GsmPushDestinations> presenterProvider,
      a_2<DeepLinkProvider> deepLinkProviderProvider) {
    this.useCaseProvider = useCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.presenterProvider = presenterProvider;
    this.deepLinkProviderProvider = deepLinkProviderProvider;
  }

  @Override
  public GsmPushViewModel get() {
    // The four get() calls run left to right, so if one provider throws, the later ones are never
    // resolved. A new view model is returned each time.
    return newInstance(useCaseProvider.get(), loginUseCaseProvider.get(), presenterProvider.get(), deepLinkProviderProvider.get());
  }

  public static GsmPushViewModelFactory create(a_2<UserLocalRepository> useCaseProvider,
      a_2<LoginUseCase> loginUseCaseProvider,
      a_2<GsmPushDestinations> presenterProvider,
      a_2<DeepLinkProvider> deepLinkProviderProvider) {
    return new GsmPushViewModelFactory(useCaseProvider, loginUseCaseProvider, presenterProvider, deepLinkProviderProvider);
  }

  /**
   * Parameter order is fixed: repository, login use case, destinations, deep link provider.
   */
  public static GsmPushViewModel newInstance(UserLocalRepository useCase, LoginUseCase loginUseCase,
      GsmPushDestinations presenter, DeepLinkProvider deepLinkProvider) {
    return new GsmPushViewModel(useCase, loginUseCase, presenter, deepLinkProvider);
  }
}
