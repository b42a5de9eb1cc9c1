/*
 * Supplies payment-card view models through one shared factory instance, and every get call builds
 * a new view model that takes no arguments.
 */
package paymentcard.di;

import ru.cynetro.mybox.presentation.features.cart.paymentcard.PaymentCardViewModel;

public final class PaymentCardViewModelFactory implements dagger.internal.Factory<PaymentCardViewModel> {
    public static PaymentCardViewModelFactory getInstance() {
        return PaymentCardViewModelFactory.SingletonHolder.instance;
    }

    public static PaymentCardViewModel createViewModel() {
        return new PaymentCardViewModel();
    }

    @Override
    public PaymentCardViewModel get() {
        return PaymentCardViewModelFactory.createViewModel();
    }

    /**
     * The holder class is not initialized until getInstance first touches it, and class
     * initialization creates the shared factory once.
     */
    private static final class SingletonHolder {
        private static final PaymentCardViewModelFactory instance = new PaymentCardViewModelFactory();
    }
}
