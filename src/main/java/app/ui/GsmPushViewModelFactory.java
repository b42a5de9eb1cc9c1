/*
 * Builds GsmPushViewModel objects from four dependencies. get() resolves a UserLocalRepository, a
 * LoginUseCase, a GsmPushDestinations and a DeepLinkProvider from the held providers. It passes
 * them to newInstance, which forwards them to the view model constructor in that same order.
 * create and the constructor only store the providers, so no dependency is resolved before get().
 */
package app.ui;

import repository.UserLocalRepository;

import javax.inject.Provider;

import ru.cynetro.mybox.data.provider.DeepLinkProvider;
import ru.cynetro.mybox.domain.usecases.LoginUseCase;
import ru.cynetro.mybox.presentation.features.login.gsmpush.GsmPushDestinations;
import ru.cynetro.mybox.presentation.features.login.gsmpush.GsmPushViewModel;

public final class GsmPushViewModelFactory implements Provider {
  /**
   * Supplies the UserLocalRepository that is passed first to the view model. In the same way,
   * presenterProvider supplies the GsmPushDestinations that is passed third.
   */
  private final Provider<UserLocalRepository> useCaseProvider;
  private final Provider<LoginUseCase> loginUseCaseProvider;
  private final Provider<GsmPushDestinations> presenterProvider;
  private final Provider<DeepLinkProvider> deepLinkProviderProvider;

  public GsmPushViewModelFactory(Provider<UserLocalRepository> useCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GsmPushDestinations> presenterProvider,
      Provider<DeepLinkProvider> deepLinkProviderProvider) {
    this.useCaseProvider = useCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.presenterProvider = presenterProvider;
    this.deepLinkProviderProvider = deepLinkProviderProvider;
  }

  @Override
  public GsmPushViewModel get() {
    // Each call builds a new view model. Java evaluates the arguments left to right, so the four
    // providers are queried in argument order.
    return newInstance(useCaseProvider.get(), loginUseCaseProvider.get(), presenterProvider.get(), deepLinkProviderProvider.get());
  }

  public static GsmPushViewModelFactory create(Provider<UserLocalRepository> useCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GsmPushDestinations> presenterProvider,
      Provider<DeepLinkProvider> deepLinkProviderProvider) {
    return new GsmPushViewModelFactory(useCaseProvider, loginUseCaseProvider, presenterProvider, deepLinkProviderProvider);
  }

  public static GsmPushViewModel newInstance(UserLocalRepository useCase, LoginUseCase loginUseCase,
      GsmPushDestinations presenter, DeepLinkProvider deepLinkProvider) {
    return new GsmPushViewModel(useCase, loginUseCase, presenter, deepLinkProvider);
  }
}
