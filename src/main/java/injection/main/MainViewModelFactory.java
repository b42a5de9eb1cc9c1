/*
 * Creates MainViewModel objects from a SessionManager and a MindboxRepository; get() resolves both
 * providers on each call and passes them to newInstance, so every call yields a new view model.
 */
package injection.main;

import app.mybox.core.SessionManager;

import javax.inject.Provider;

import repository.MindboxRepository;

import ru.cynetro.mybox.presentation.MainViewModel;

public final class MainViewModelFactory implements Provider<MainViewModel> {
    /**
     * Despite its name this provider yields the SessionManager, the view model's first argument;
     * useCaseProvider yields the MindboxRepository.
     */
    private final Provider<SessionManager> appRepositoryProvider;
    private final Provider<MindboxRepository> useCaseProvider;

    public MainViewModelFactory(
            Provider<SessionManager> appRepositoryProvider,
            Provider<MindboxRepository> useCaseProvider
    ) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static MainViewModelFactory create(Provider<SessionManager> appRepositoryProvider,
                                              Provider<MindboxRepository> useCaseProvider) {
        return new MainViewModelFactory(appRepositoryProvider, useCaseProvider);
    }

    public static MainViewModel newInstance(SessionManager appRepository, MindboxRepository useCase) {
        return new MainViewModel(appRepository, useCase);
    }

    @Override
    public MainViewModel get() {
        // The session manager is resolved before the repository; if either provider throws, no
        // view model is made.
        return newInstance(appRepositoryProvider.get(), useCaseProvider.get());
    }
}
