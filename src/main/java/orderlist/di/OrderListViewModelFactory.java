/*
 * Builds order-list view models from two providers, fetching a repository from each on every get
 * call and passing both to the view model constructor.
 */
package orderlist.di;

import app.cart.CartRepository;

import repository.OrderRepository;

import javax.inject.Provider;

import ru.cynetro.mybox.presentation.features.orderlist.OrderListViewModel;

public final class OrderListViewModelFactory implements Provider<OrderListViewModel> {
    private final Provider<OrderRepository> interactorProvider;
    private final Provider<CartRepository> repositoryProvider;

    public OrderListViewModelFactory(Provider<OrderRepository> interactorProvider, Provider<CartRepository> repositoryProvider) {
        this.interactorProvider = interactorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static OrderListViewModelFactory create(Provider<OrderRepository> interactorProvider, Provider<CartRepository> repositoryProvider) {
        return new OrderListViewModelFactory(interactorProvider, repositoryProvider);
    }

    /**
     * Constructs the view model from ready instances without the providers; get delegates here, so
     * both paths build it the same way.
     */
    public static OrderListViewModel newInstance(OrderRepository interactor, CartRepository repository) {
        return new OrderListViewModel(interactor, repository);
    }

    @Override
    public OrderListViewModel get() {
        // Both providers are queried again on each call, in argument order.
        return newInstance(interactorProvider.get(), repositoryProvider.get());
    }
}
