/*
 * Produces BannersRepositoryImpl instances wired with an ApiService and a BannerMapper. Each is
 * drawn from its provider when get() is called, not when the factory is built.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.BannerMapper;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.BannersRepositoryImpl;

public final class BannersRepositoryFactory implements Provider<BannersRepositoryImpl> {
  private final Provider<ApiService> apiService;

  private final Provider<BannerMapper> bannerProvider;

  public BannersRepositoryFactory(Provider<ApiService> apiService,
      Provider<BannerMapper> bannerProvider) {
    this.apiService = apiService;
    this.bannerProvider = bannerProvider;
  }

  public static BannersRepositoryFactory create(Provider<ApiService> apiService,
      Provider<BannerMapper> bannerProvider) {
    return new BannersRepositoryFactory(apiService, bannerProvider);
  }

  /**
   * Direct construction path, also used by get(); the argument order must match the
   * BannersRepositoryImpl constructor.
   */
  public static BannersRepositoryImpl newInstance(ApiService service,
      BannerMapper bannerMapper) {
    return new BannersRepositoryImpl(service, bannerMapper);
  }

  @Override
  public BannersRepositoryImpl get() {
    // Builds a new repository per call; any sharing depends only on what the providers return.
    return newInstance(apiService.get(), bannerProvider.get());
  }
}
