package app.category.scroll;

import app.checkout.NotificationScheduler;

import app.mybox.core.SessionManager;

import javax.inject.Provider;

import repository.CompilationRepository;
import repository.FavoritesRepository;
import repository.MenuRepository;
import repository.MindboxRepository;
import repository.OrderRepository;
import repository.ProductRepository;
import repository.SpecialRepository;
import repository.UserLocalRepository;

import ru.cynetro.mybox.data.provider.DeepLinkProvider;
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter;
import ru.cynetro.mybox.domain.usecases.ConfirmLocationUseCase;
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase;
import ru.cynetro.mybox.presentation.features.dashboard.DashboardHelper;
import ru.cynetro.mybox.presentation.features.dashboard.DashboardViewModel;

/**
 * Keeps one provider per DashboardViewModel constructor argument and resolves all of them again on
 * every get(), so each call yields a new view model.
 */
public final class DashboardViewModelFactory implements Provider<DashboardViewModel> {
    private final Provider<SessionManager> repositoryProvider;
    private final Provider<SpecialRepository> userUseCaseProvider;
    private final Provider<CompilationRepository> locationUseCaseProvider;
    private final Provider<ProductRepository> settingsUseCaseProvider;
    private final Provider<FavoritesRepository> addressUseCaseProvider;
    private final Provider<MenuRepository> roleUseCaseProvider;
    private final Provider<MindboxRepository> mapUseCaseProvider;
    private final Provider<SetAddressUseCase> setAddressUseCaseProvider;
    private final Provider<UserLocalRepository> weatherUseCaseProvider;
    private final Provider<OrderRepository> boxUseCaseProvider;
    private final Provider<DashboardHelper> dashboardHelperProvider;
    private final Provider<DeepLinkProvider> deepLinkProvider;
    private final Provider<NotificationScheduler> preferencesProvider;
    private final Provider<ConfirmLocationUseCase> confirmLocationUseCaseProvider;
    private final Provider<UserUpdateEmitter> userProvider;

    /**
     * Each argument is stored as given; the field names do not describe the types they hold, so go
     * by the declared types.
     */
    public DashboardViewModelFactory(
            Provider<SessionManager> repositoryProvider,
            Provider<SpecialRepository> userUseCaseProvider,
            Provider<CompilationRepository> locationUseCaseProvider,
            Provider<ProductRepository> settingsUseCaseProvider,
            Provider<FavoritesRepository> addressUseCaseProvider,
            Provider<MenuRepository> roleUseCaseProvider,
            Provider<MindboxRepository> mapUseCaseProvider,
            Provider<SetAddressUseCase> setAddressUseCaseProvider,
            Provider<UserLocalRepository> weatherUseCaseProvider,
            Provider<OrderRepository> boxUseCaseProvider,
            Provider<DashboardHelper> dashboardHelperProvider,
            Provider<DeepLinkProvider> deepLinkProvider,
            Provider<NotificationScheduler> preferencesProvider,
            Provider<ConfirmLocationUseCase> confirmLocationUseCaseProvider,
            Provider<UserUpdateEmitter> userProvider) {
        this.repositoryProvider = repositoryProvider;
        this.userUseCaseProvider = userUseCaseProvider;
        this.locationUseCaseProvider = locationUseCaseProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
        this.addressUseCaseProvider = addressUseCaseProvider;
        this.roleUseCaseProvider = roleUseCaseProvider;
        this.mapUseCaseProvider = mapUseCaseProvider;
        this.setAddressUseCaseProvider = setAddressUseCaseProvider;
        this.weatherUseCaseProvider = weatherUseCaseProvider;
        this.boxUseCaseProvider = boxUseCaseProvider;
        this.dashboardHelperProvider = dashboardHelperProvider;
        this.deepLinkProvider = deepLinkProvider;
        this.preferencesProvider = preferencesProvider;
        this.confirmLocationUseCaseProvider = confirmLocationUseCaseProvider;
        this.userProvider = userProvider;
    }

    /**
     * Same argument order as the constructor; a changed position here has to be matched there.
     */
    public static DashboardViewModelFactory create(
            Provider<SessionManager> repositoryProvider,
            Provider<SpecialRepository> userUseCaseProvider,
            Provider<CompilationRepository> locationUseCaseProvider,
            Provider<ProductRepository> settingsUseCaseProvider,
            Provider<FavoritesRepository> addressUseCaseProvider,
            Provider<MenuRepository> roleUseCaseProvider,
            Provider<MindboxRepository> mapUseCaseProvider,
            Provider<SetAddressUseCase> setAddressUseCaseProvider,
            Provider<UserLocalRepository> weatherUseCaseProvider,
            Provider<OrderRepository> boxUseCaseProvider,
            Provider<DashboardHelper> dashboardHelperProvider,
            Provider<DeepLinkProvider> deepLinkProvider,
            Provider<NotificationScheduler> preferencesProvider,
            Provider<ConfirmLocationUseCase> confirmLocationUseCaseProvider,
            Provider<UserUpdateEmitter> userProvider) {
        return new DashboardViewModelFactory(
                repositoryProvider,
                userUseCaseProvider,
                locationUseCaseProvider,
                settingsUseCaseProvider,
                addressUseCaseProvider,
                roleUseCaseProvider,
                mapUseCaseProvider,
                setAddressUseCaseProvider,
                weatherUseCaseProvider,
                boxUseCaseProvider,
                dashboardHelperProvider,
                deepLinkProvider,
                preferencesProvider,
                confirmLocationUseCaseProvider,
                userProvider);
    }

    /**
     * Arguments go to DashboardViewModel by position, so this order must follow its constructor
     * exactly; dashboardDestinations fills the DashboardHelper slot and userRx the
     * UserUpdateEmitter slot.
     */
    public static DashboardViewModel newInstance(SessionManager repository,
                                                 SpecialRepository userUseCase,
                                                 CompilationRepository locationUseCase,
                                                 ProductRepository settingsUseCase,
                                                 FavoritesRepository addressUseCase,
                                                 MenuRepository roleUseCase,
                                                 MindboxRepository mapUseCase,
                                                 SetAddressUseCase setAddressUseCase,
                                                 UserLocalRepository weatherUseCase,
                                                 OrderRepository boxUseCase,
                                                 DashboardHelper dashboardDestinations,
                                                 DeepLinkProvider deepLinkProvider,
                                                 NotificationScheduler preferences,
                                                 ConfirmLocationUseCase confirmLocationUseCase,
                                                 UserUpdateEmitter userRx) {
        return new DashboardViewModel(
                repository,
                userUseCase,
                locationUseCase,
                settingsUseCase,
                addressUseCase,
                roleUseCase,
                mapUseCase,
                setAddressUseCase,
                weatherUseCase,
                boxUseCase,
                dashboardDestinations,
                deepLinkProvider,
                preferences,
                confirmLocationUseCase,
                userRx);
    }

    @Override
    public DashboardViewModel get() {
        // Resolves every provider once per call, in declaration order, before the view model is
        // constructed.
        return newInstance(
                repositoryProvider.get(),
                userUseCaseProvider.get(),
                locationUseCaseProvider.get(),
                settingsUseCaseProvider.get(),
                addressUseCaseProvider.get(),
                roleUseCaseProvider.get(),
                mapUseCaseProvider.get(),
                setAddressUseCaseProvider.get(),
                weatherUseCaseProvider.get(),
                boxUseCaseProvider.get(),
                dashboardHelperProvider.get(),
                deepLinkProvider.get(),
                preferencesProvider.get(),
                confirmLocationUseCaseProvider.get(),
                userProvider.get());
    }
}
