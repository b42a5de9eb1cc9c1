/*
 * Produces VersionsRepositoryImpl from an ApiService and an AppVersionInfoDataMapper. Both are
 * drawn from providers stored at construction and resolved only when get() is called.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.AppVersionInfoDataMapper;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.VersionsRepositoryImpl;

public final class VersionsRepositoryFactory implements Provider<VersionsRepositoryImpl> {
  private final Provider<ApiService> apiService;

  /**
   * Supplies the AppVersionInfoDataMapper, the second constructor argument.
   */
  private final Provider<AppVersionInfoDataMapper> versionsProvider;

  public VersionsRepositoryFactory(Provider<ApiService> apiService,
      Provider<AppVersionInfoDataMapper> versionsProvider) {
    this.apiService = apiService;
    this.versionsProvider = versionsProvider;
  }

  public static VersionsRepositoryFactory create(Provider<ApiService> apiService,
      Provider<AppVersionInfoDataMapper> versionsProvider) {
    return new VersionsRepositoryFactory(apiService, versionsProvider);
  }

  public static VersionsRepositoryImpl newInstance(ApiService service,
      AppVersionInfoDataMapper appVersionInfoDataMapper) {
    return new VersionsRepositoryImpl(service, appVersionInfoDataMapper);
  }

  @Override
  public VersionsRepositoryImpl get() {
    // Builds a new repository per call; any shared state comes only from what the providers
    // return.
    return newInstance(apiService.get(), versionsProvider.get());
  }
}
