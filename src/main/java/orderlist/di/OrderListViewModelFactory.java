package orderlist.di;

import app.cart.CartRepository;

import repository.OrderRepository;

import qj.a_2;

import ru.cynetro.mybox.presentation.features.orderlist.OrderListViewModel;

public final class OrderListViewModelFactory implements a_2 {
    private final a_2<OrderRepository> interactorProvider;
    private final a_2<CartRepository> repositoryProvider;

    public OrderListViewModelFactory(a_2<OrderRepository> interactorProvider, a_2<CartRepository> repositoryProvider) {
        this.interactorProvider = interactorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Same as the constructor; both static entry points take providers, while newInstance takes
     * resolved values.
     */
    public static OrderListViewModelFactory create(a_2<OrderRepository> interactorProvider, a_2<CartRepository> repositoryProvider) {
        return new OrderListViewModelFactory(interactorProvider, repositoryProvider);
    }

    public static OrderListViewModel newInstance(OrderRepository interactor, CartRepository repository) {
        return new OrderListViewModel(interactor, repository);
    }

    @Override
    public OrderListViewModel get() {
        // Asks both providers on every call, interactor first, then repository, and returns a new
        // view model each time.
        return newInstance(interactorProvider.get(), repositoryProvider.get());
    }
}
