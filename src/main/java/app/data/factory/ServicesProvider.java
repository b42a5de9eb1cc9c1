/*
 * Supplies PaymentRepositoryImpl objects to an injector that holds four providers: ApiService, the
 * two payment-state mappers and PaymentGatewayProvider. Each get() pulls one value from every
 * provider and passes them to the static provideInstance, which calls the repository constructor.
 */
package app.data.factory;

import app.mappers.PaymentStateV1DataMapper;
import app.mappers.PaymentStateV2DataMapper;

import javax.inject.Provider;

import ru.cynetro.mybox.data.provider.PaymentGatewayProvider;
import ru.cynetro.mybox.data.remote.api.ApiService;

public final class ServicesProvider implements Provider<PaymentRepositoryImpl> {
  private final Provider<ApiService> serviceProvider;

  private final Provider<PaymentStateV1DataMapper> firstProvider;

  private final Provider<PaymentStateV2DataMapper> secondProvider;

  private final Provider<PaymentGatewayProvider> gatewayProvider;

  public ServicesProvider(Provider<ApiService> serviceProvider,
      Provider<PaymentStateV1DataMapper> firstProvider, Provider<PaymentStateV2DataMapper> secondProvider,
      Provider<PaymentGatewayProvider> gatewayProvider) {
    this.serviceProvider = serviceProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.gatewayProvider = gatewayProvider;
  }

  /**
   * Equivalent to the constructor; the providers are only stored here, so no dependency is made
   * until get() runs.
   */
  public static ServicesProvider create(Provider<ApiService> serviceProvider,
      Provider<PaymentStateV1DataMapper> firstProvider, Provider<PaymentStateV2DataMapper> secondProvider,
      Provider<PaymentGatewayProvider> gatewayProvider) {
    return new ServicesProvider(serviceProvider, firstProvider, secondProvider, gatewayProvider);
  }

  @Override
  public PaymentRepositoryImpl get() {
    // Arguments are evaluated left to right, so the providers are called in field order; nothing
    // is cached, and every call returns a new repository.
    return provideInstance(serviceProvider.get(), firstProvider.get(), secondProvider.get(), gatewayProvider.get());
  }

  /**
   * Lets callers that already hold all four dependencies build the repository without providers;
   * get() uses this same path.
   */
  public static PaymentRepositoryImpl provideInstance(ApiService service,
      PaymentStateV1DataMapper repositoryV1, PaymentStateV2DataMapper repositoryV2,
      PaymentGatewayProvider provider) {
    return new PaymentRepositoryImpl(service, repositoryV1, repositoryV2, provider);
  }
}
