/*
 * Builds PaymentCardRepositoryImpl from an ApiService, a PaymentCardDataMapper and a
 * PaymentGatewayProvider. The PaymentGatewayProvider is itself obtained through a
 * javax.inject.Provider. get() resolves it like the other two dependencies before delegating to
 * newInstance.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.PaymentCardDataMapper;

import ru.cynetro.mybox.data.provider.PaymentGatewayProvider;
import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.PaymentCardRepositoryImpl;

public final class PaymentCardRepositoryFactory implements Provider<PaymentCardRepositoryImpl> {
  private final Provider<ApiService> apiService;

  private final Provider<PaymentCardDataMapper> cardProvider;

  /**
   * Provider of a PaymentGatewayProvider, passed as the third argument.
   */
  private final Provider<PaymentGatewayProvider> gatewayProvider;

  public PaymentCardRepositoryFactory(Provider<ApiService> apiService,
      Provider<PaymentCardDataMapper> cardProvider,
      Provider<PaymentGatewayProvider> gatewayProvider) {
    this.apiService = apiService;
    this.cardProvider = cardProvider;
    this.gatewayProvider = gatewayProvider;
  }

  public static PaymentCardRepositoryFactory create(Provider<ApiService> apiService,
      Provider<PaymentCardDataMapper> cardProvider,
      Provider<PaymentGatewayProvider> gatewayProvider) {
    return new PaymentCardRepositoryFactory(apiService, cardProvider, gatewayProvider);
  }

  public static PaymentCardRepositoryImpl newInstance(ApiService service,
      PaymentCardDataMapper paymentCardDataMapper, PaymentGatewayProvider provider) {
    // The parameter named provider is the PaymentGatewayProvider, not a javax.inject.Provider.
    return new PaymentCardRepositoryImpl(service, paymentCardDataMapper, provider);
  }

  @Override
  public PaymentCardRepositoryImpl get() {
    // Each call resolves the three providers in order and creates a separate repository; none is
    // cached.
    return newInstance(apiService.get(), cardProvider.get(), gatewayProvider.get());
  }
}
