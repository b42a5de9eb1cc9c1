/*
 * Yields CityRepositoryImpl instances built from an ApiService and a CityDataMapper, both obtained
 * from their providers at get() time rather than when the factory is created.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.CityDataMapper;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.CityRepositoryImpl;

public final class CityRepositoryFactory implements Provider<CityRepositoryImpl> {
  private final Provider<ApiService> apiService;

  private final Provider<CityDataMapper> cityProvider;

  public CityRepositoryFactory(Provider<ApiService> apiService,
      Provider<CityDataMapper> cityProvider) {
    this.apiService = apiService;
    this.cityProvider = cityProvider;
  }

  public static CityRepositoryFactory create(Provider<ApiService> apiService,
      Provider<CityDataMapper> cityProvider) {
    return new CityRepositoryFactory(apiService, cityProvider);
  }

  /**
   * Lets callers that already hold both objects build the repository without providers; get()
   * delegates here as well.
   */
  public static CityRepositoryImpl newInstance(ApiService service, CityDataMapper cityDataMapper) {
    return new CityRepositoryImpl(service, cityDataMapper);
  }

  @Override
  public CityRepositoryImpl get() {
    // Each call resolves both providers anew and constructs a separate repository.
    return newInstance(apiService.get(), cityProvider.get());
  }
}
