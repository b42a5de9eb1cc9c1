/*
 * Builds a PaymentSharedViewModelV2 from two Providers. Each get() asks both Providers once and
 * passes the values to newInstance, payment repository first.
 */
package ru.cynetro.mybox.presentation.shared;

import javax.inject.Provider;

import repository.PaymentCardRepository;
import repository.PaymentRepository;

public final class PaymentSharedViewModelV2_Factory implements Provider {
  private final Provider<PaymentRepository> paymentProvider;

  /**
   * Despite its name, this field supplies the PaymentCardRepository.
   */
  private final Provider<PaymentCardRepository> orderRepositoryProvider;

  public PaymentSharedViewModelV2_Factory(Provider<PaymentRepository> paymentProvider,
      Provider<PaymentCardRepository> orderRepositoryProvider) {
    this.paymentProvider = paymentProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public PaymentSharedViewModelV2 get() {
    // A new view model is built on every call, with the PaymentRepository first and the
    // PaymentCardRepository second, matching the constructor.
    return newInstance(paymentProvider.get(), orderRepositoryProvider.get());
  }

  public static PaymentSharedViewModelV2_Factory create(
      Provider<PaymentRepository> paymentProvider,
      Provider<PaymentCardRepository> orderRepositoryProvider) {
    return new PaymentSharedViewModelV2_Factory(paymentProvider, orderRepositoryProvider);
  }

  public static PaymentSharedViewModelV2 newInstance(PaymentRepository payment,
      PaymentCardRepository orderRepository) {
    return new PaymentSharedViewModelV2(payment, orderRepository);
  }
}
