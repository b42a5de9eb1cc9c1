/*
 * Builds DeliveryZoneRepositoryImpl from an ApiService plus two zone mappers, a DeliveryZoneMapper
 * and a DeliveryZoneShortMapper. The providers are captured on construction and only queried
 * inside get(), which forwards the results to newInstance.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.DeliveryZoneMapper;
import app.mappers.DeliveryZoneShortMapper;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.DeliveryZoneRepositoryImpl;

public final class DeliveryZoneRepositoryFactory implements Provider<DeliveryZoneRepositoryImpl> {
  private final Provider<ApiService> apiService;

  private final Provider<DeliveryZoneMapper> zoneProvider;

  /**
   * Supplies the DeliveryZoneShortMapper, the third argument.
   */
  private final Provider<DeliveryZoneShortMapper> mapperProvider;

  public DeliveryZoneRepositoryFactory(Provider<ApiService> apiService,
      Provider<DeliveryZoneMapper> zoneProvider,
      Provider<DeliveryZoneShortMapper> mapperProvider) {
    this.apiService = apiService;
    this.zoneProvider = zoneProvider;
    this.mapperProvider = mapperProvider;
  }

  public static DeliveryZoneRepositoryFactory create(Provider<ApiService> apiService,
      Provider<DeliveryZoneMapper> zoneProvider,
      Provider<DeliveryZoneShortMapper> mapperProvider) {
    return new DeliveryZoneRepositoryFactory(apiService, zoneProvider, mapperProvider);
  }

  public static DeliveryZoneRepositoryImpl newInstance(ApiService service,
      DeliveryZoneMapper deliveryZoneMapper, DeliveryZoneShortMapper deliveryZoneShortMapper) {
    // The two mapper parameters have distinct types, so swapping them here or in get() would not
    // compile.
    return new DeliveryZoneRepositoryImpl(service, deliveryZoneMapper, deliveryZoneShortMapper);
  }

  @Override
  public DeliveryZoneRepositoryImpl get() {
    // Returns a fresh repository per call; whether the mappers are shared depends on the
    // providers.
    return newInstance(apiService.get(), zoneProvider.get(), mapperProvider.get());
  }
}
