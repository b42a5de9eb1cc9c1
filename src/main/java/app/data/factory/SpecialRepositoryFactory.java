/*
 * Creates SpecialRepositoryImpl from an ApiService, a SpecialShortMapper, a
 * SpecialDetailDataMapper and a CheckoutIdsProvider. Providers for all four are captured at
 * construction and only queried in get(). get() forwards the resolved objects to newInstance, the
 * single place in this class where the repository constructor is called.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.SpecialDetailDataMapper;
import app.mappers.SpecialShortMapper;

import app.mybox.core.CheckoutIdsProvider;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.SpecialRepositoryImpl;

public final class SpecialRepositoryFactory implements Provider<SpecialRepositoryImpl> {
  private final Provider<ApiService> apiService;

  /**
   * Supplies the SpecialShortMapper, passed second.
   */
  private final Provider<SpecialShortMapper> specialProvider;

  /**
   * Supplies the SpecialDetailDataMapper, passed third.
   */
  private final Provider<SpecialDetailDataMapper> dealProvider;

  /**
   * Supplies the CheckoutIdsProvider, passed last.
   */
  private final Provider<CheckoutIdsProvider> networkProvider;

  public SpecialRepositoryFactory(Provider<ApiService> apiService,
      Provider<SpecialShortMapper> specialProvider,
      Provider<SpecialDetailDataMapper> dealProvider,
      Provider<CheckoutIdsProvider> networkProvider) {
    this.apiService = apiService;
    this.specialProvider = specialProvider;
    this.dealProvider = dealProvider;
    this.networkProvider = networkProvider;
  }

  public static SpecialRepositoryFactory create(Provider<ApiService> apiService,
      Provider<SpecialShortMapper> specialProvider,
      Provider<SpecialDetailDataMapper> dealProvider,
      Provider<CheckoutIdsProvider> networkProvider) {
    return new SpecialRepositoryFactory(apiService, specialProvider, dealProvider, networkProvider);
  }

  public static SpecialRepositoryImpl newInstance(ApiService service,
      SpecialShortMapper specialShortMapper, SpecialDetailDataMapper specialDetailDataMapper,
      CheckoutIdsProvider checkoutIdsProvider) {
    return new SpecialRepositoryImpl(service, specialShortMapper, specialDetailDataMapper, checkoutIdsProvider);
  }

  @Override
  public SpecialRepositoryImpl get() {
    // Makes four lookups per call in argument order; nothing is cached, so callers get a new
    // repository each time.
    return newInstance(apiService.get(), specialProvider.get(), dealProvider.get(), networkProvider.get());
  }
}
