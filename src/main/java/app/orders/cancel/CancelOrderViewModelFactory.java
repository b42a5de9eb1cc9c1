package app.orders.cancel;

import repository.OrderRepository;

import qj.a_2;

import ru.cynetro.mybox.presentation.features.cancelorder.CancelOrderViewModel;

/**
 * Every get() creates a new CancelOrderViewModel around the repository its provider returns at
 * that moment; view models are never reused.
 */
public final class CancelOrderViewModelFactory implements a_2 {
    private final a_2<OrderRepository> provider;

    public CancelOrderViewModelFactory(a_2<OrderRepository> provider) {
        this.provider = provider;
    }

    public static CancelOrderViewModelFactory create(a_2<OrderRepository> provider) {
        return new CancelOrderViewModelFactory(provider);
    }

    @Override
    public CancelOrderViewModel get() {
        return provideInstance(provider.get());
    }

    public static CancelOrderViewModel provideInstance(OrderRepository orderRepository) {
        return new CancelOrderViewModel(orderRepository);
    }
}
