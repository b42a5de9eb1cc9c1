/*
 * Builds a new CancelOrderViewModel around an OrderRepository on each get() call, taking the
 * repository from the stored provider only at that point rather than at construction.
 */
package app.orders.cancel;

import repository.OrderRepository;

import javax.inject.Provider;

import ru.cynetro.mybox.presentation.features.cancelorder.CancelOrderViewModel;

public final class CancelOrderViewModelFactory implements Provider<CancelOrderViewModel> {
    private final Provider<OrderRepository> provider;

    public CancelOrderViewModelFactory(Provider<OrderRepository> provider) {
        this.provider = provider;
    }

    public static CancelOrderViewModelFactory create(Provider<OrderRepository> provider) {
        return new CancelOrderViewModelFactory(provider);
    }

    @Override
    public CancelOrderViewModel get() {
        return provideInstance(provider.get());
    }

    /**
     * Static path shared with get(), so callers that already hold a repository can skip the
     * provider.
     */
    public static CancelOrderViewModel provideInstance(OrderRepository orderRepository) {
        return new CancelOrderViewModel(orderRepository);
    }
}
