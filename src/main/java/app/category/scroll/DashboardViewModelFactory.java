/*
 * Builds DashboardViewModel objects from fifteen dependencies held as providers. The constructor
 * or create() stores the providers. get() resolves each one and passes the results to newInstance,
 * which calls the DashboardViewModel constructor by position. Nothing is resolved when the factory
 * is built, so providers are asked for values only when get() runs, and every get() call yields a
 * new view model. newInstance can also be called directly when the dependencies are already at
 * hand.
 */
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
 * Implementing Provider lets this factory stand wherever a Provider<DashboardViewModel> is
 * expected, including as a dependency of another factory.
 */
public final class DashboardViewModelFactory implements Provider<DashboardViewModel> {
    /**
     * Each field holds a provider rather than a value, so one factory can serve repeated get()
     * calls; whether those calls share a dependency instance or receive new ones depends only on
     * what each provider returns.
     */
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<SpecialRepository> specialRepositoryProvider;
    private final Provider<CompilationRepository> compilationRepositoryProvider;
    private final Provider<ProductRepository> productRepositoryProvider;
    private final Provider<FavoritesRepository> favoritesRepositoryProvider;
    private final Provider<MenuRepository> menuRepositoryProvider;
    private final Provider<MindboxRepository> mindboxRepositoryProvider;
    private final Provider<SetAddressUseCase> setAddressUseCaseProvider;
    private final Provider<UserLocalRepository> userLocalRepositoryProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;
    /**
     * Resolved into the DashboardHelper argument, which newInstance names dashboardDestinations.
     */
    private final Provider<DashboardHelper> dashboardHelperProvider;
    /**
     * Unlike its neighbours this field lacks the Provider suffix, yet it still holds a Provider of
     * DeepLinkProvider, not a DeepLinkProvider itself.
     */
    private final Provider<DeepLinkProvider> deepLinkProvider;
    private final Provider<NotificationScheduler> notificationSchedulerProvider;
    private final Provider<ConfirmLocationUseCase> confirmLocationUseCaseProvider;
    private final Provider<UserUpdateEmitter> userUpdateEmitterProvider;

    /**
     * Each argument is stored as given.
     */
    public DashboardViewModelFactory(
            Provider<SessionManager> sessionManagerProvider,
            Provider<SpecialRepository> specialRepositoryProvider,
            Provider<CompilationRepository> compilationRepositoryProvider,
            Provider<ProductRepository> productRepositoryProvider,
            Provider<FavoritesRepository> favoritesRepositoryProvider,
            Provider<MenuRepository> menuRepositoryProvider,
            Provider<MindboxRepository> mindboxRepositoryProvider,
            Provider<SetAddressUseCase> setAddressUseCaseProvider,
            Provider<UserLocalRepository> userLocalRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<DashboardHelper> dashboardHelperProvider,
            Provider<DeepLinkProvider> deepLinkProvider,
            Provider<NotificationScheduler> notificationSchedulerProvider,
            Provider<ConfirmLocationUseCase> confirmLocationUseCaseProvider,
            Provider<UserUpdateEmitter> userUpdateEmitterProvider) {
        // No argument is checked for null here, so a null provider goes unnoticed until get()
        // dereferences it and throws NullPointerException.
        this.sessionManagerProvider = sessionManagerProvider;
        this.specialRepositoryProvider = specialRepositoryProvider;
        this.compilationRepositoryProvider = compilationRepositoryProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.menuRepositoryProvider = menuRepositoryProvider;
        this.mindboxRepositoryProvider = mindboxRepositoryProvider;
        this.setAddressUseCaseProvider = setAddressUseCaseProvider;
        this.userLocalRepositoryProvider = userLocalRepositoryProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.dashboardHelperProvider = dashboardHelperProvider;
        this.deepLinkProvider = deepLinkProvider;
        this.notificationSchedulerProvider = notificationSchedulerProvider;
        this.confirmLocationUseCaseProvider = confirmLocationUseCaseProvider;
        this.userUpdateEmitterProvider = userUpdateEmitterProvider;
    }

    /**
     * Static counterpart of the constructor with the same parameter order; it adds no caching, so
     * each call returns a separate factory.
     */
    public static DashboardViewModelFactory create(
            Provider<SessionManager> sessionManagerProvider,
            Provider<SpecialRepository> specialRepositoryProvider,
            Provider<CompilationRepository> compilationRepositoryProvider,
            Provider<ProductRepository> productRepositoryProvider,
            Provider<FavoritesRepository> favoritesRepositoryProvider,
            Provider<MenuRepository> menuRepositoryProvider,
            Provider<MindboxRepository> mindboxRepositoryProvider,
            Provider<SetAddressUseCase> setAddressUseCaseProvider,
            Provider<UserLocalRepository> userLocalRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<DashboardHelper> dashboardHelperProvider,
            Provider<DeepLinkProvider> deepLinkProvider,
            Provider<NotificationScheduler> notificationSchedulerProvider,
            Provider<ConfirmLocationUseCase> confirmLocationUseCaseProvider,
            Provider<UserUpdateEmitter> userUpdateEmitterProvider) {
        // All fifteen parameters are providers of distinct types, and generic types are invariant,
        // so passing two of them in swapped positions fails to compile instead of silently mixing
        // dependencies.
        return new DashboardViewModelFactory(
                sessionManagerProvider,
                specialRepositoryProvider,
                compilationRepositoryProvider,
                productRepositoryProvider,
                favoritesRepositoryProvider,
                menuRepositoryProvider,
                mindboxRepositoryProvider,
                setAddressUseCaseProvider,
                userLocalRepositoryProvider,
                orderRepositoryProvider,
                dashboardHelperProvider,
                deepLinkProvider,
                notificationSchedulerProvider,
                confirmLocationUseCaseProvider,
                userUpdateEmitterProvider);
    }

    /**
     * Arguments go to DashboardViewModel by position, so this order must follow its constructor
     * exactly; dashboardDestinations fills the DashboardHelper slot.
     */
    public static DashboardViewModel newInstance(SessionManager sessionManager,
                                                 SpecialRepository specialRepository,
                                                 CompilationRepository compilationRepository,
                                                 ProductRepository productRepository,
                                                 FavoritesRepository favoritesRepository,
                                                 MenuRepository menuRepository,
                                                 MindboxRepository mindboxRepository,
                                                 SetAddressUseCase setAddressUseCase,
                                                 UserLocalRepository userLocalRepository,
                                                 OrderRepository orderRepository,
                                                 DashboardHelper dashboardDestinations,
                                                 DeepLinkProvider deepLinkProvider,
                                                 NotificationScheduler notificationScheduler,
                                                 ConfirmLocationUseCase confirmLocationUseCase,
                                                 UserUpdateEmitter userUpdateEmitter) {
        // A new view model is built on every call; arguments, nulls included, pass through
        // unchanged, and any exception from the DashboardViewModel constructor reaches the caller.
        return new DashboardViewModel(
                sessionManager,
                specialRepository,
                compilationRepository,
                productRepository,
                favoritesRepository,
                menuRepository,
                mindboxRepository,
                setAddressUseCase,
                userLocalRepository,
                orderRepository,
                dashboardDestinations,
                deepLinkProvider,
                notificationScheduler,
                confirmLocationUseCase,
                userUpdateEmitter);
    }

    /**
     * The only method that reads the stored providers.
     */
    @Override
    public DashboardViewModel get() {
        // Java evaluates these arguments left to right, so the providers are queried in field
        // order, session manager first and user update emitter last; if one throws, the later ones
        // are never asked and no view model is made. Adding a dependency means a field, a
        // constructor and create() parameter, a newInstance parameter and an entry here, each in
        // the same slot.
        return newInstance(
                sessionManagerProvider.get(),
                specialRepositoryProvider.get(),
                compilationRepositoryProvider.get(),
                productRepositoryProvider.get(),
                favoritesRepositoryProvider.get(),
                menuRepositoryProvider.get(),
                mindboxRepositoryProvider.get(),
                setAddressUseCaseProvider.get(),
                userLocalRepositoryProvider.get(),
                orderRepositoryProvider.get(),
                dashboardHelperProvider.get(),
                deepLinkProvider.get(),
                notificationSchedulerProvider.get(),
                confirmLocationUseCaseProvider.get(),
                userUpdateEmitterProvider.get());
    }
}
