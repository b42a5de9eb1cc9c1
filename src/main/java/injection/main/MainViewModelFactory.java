package injection.main;

import app.mybox.core.SessionManager;

import qj.a_2;

import repository.MindboxRepository;

import ru.cynetro.mybox.presentation.MainViewModel;

/**
 * Holds providers rather than values, so each get() resolves both anew and constructs a separate
 * MainViewModel.
 */
public final class MainViewModelFactory implements a_2<MainViewModel> {
    private final a_2<SessionManager> appRepositoryProvider;
    private final a_2<MindboxRepository> useCaseProvider;

    public MainViewModelFactory(
            a_2<SessionManager> appRepositoryProvider,
            a_2<MindboxRepository> useCaseProvider
    ) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static MainViewModelFactory create(a_2<SessionManager> appRepositoryProvider,
                                              a_2<MindboxRepository> useCaseProvider) {
        return new MainViewModelFactory(appRepositoryProvider, useCaseProvider);
    }

    /**
     * Builds a MainViewModel from values already resolved, without going through the providers.
     */
    public static MainViewModel newInstance(SessionManager appRepository, MindboxRepository useCase) {
        return new MainViewModel(appRepository, useCase);
    }

    @Override
    public MainViewModel get() {
        return newInstance(appRepositoryProvider.get(), useCaseProvider.get());
    }
}
