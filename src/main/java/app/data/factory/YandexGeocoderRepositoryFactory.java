/*
 * Builds YandexGeocoderRepositoryImpl from a YandexApiService, a YandexGeocodeDataMapper and an
 * Android Context. The three providers are stored as given and resolved in get(). get() calls
 * newInstance with the service first and the Context last, the order the repository constructor
 * takes.
 */
package app.data.factory;

import android.content.Context;

import javax.inject.Provider;

import ru.cynetro.mybox.data.mappers.YandexGeocodeDataMapper;
import ru.cynetro.mybox.data.remote.api.YandexApiService;
import ru.cynetro.mybox.data.repository.YandexGeocoderRepositoryImpl;

public final class YandexGeocoderRepositoryFactory implements Provider<YandexGeocoderRepositoryImpl> {
  /**
   * Provider of the YandexApiService rather than the ApiService used by most factories here.
   */
  private final Provider<YandexApiService> yandexApiService;

  private final Provider<YandexGeocodeDataMapper> mapperProvider;

  private final Provider<Context> contextProvider;

  public YandexGeocoderRepositoryFactory(Provider<YandexApiService> yandexApiService,
      Provider<YandexGeocodeDataMapper> mapperProvider, Provider<Context> contextProvider) {
    this.yandexApiService = yandexApiService;
    this.mapperProvider = mapperProvider;
    this.contextProvider = contextProvider;
  }

  public static YandexGeocoderRepositoryFactory create(Provider<YandexApiService> yandexApiService,
      Provider<YandexGeocodeDataMapper> mapperProvider, Provider<Context> contextProvider) {
    return new YandexGeocoderRepositoryFactory(yandexApiService, mapperProvider, contextProvider);
  }

  public static YandexGeocoderRepositoryImpl newInstance(YandexApiService service,
      YandexGeocodeDataMapper mapper, Context context) {
    return new YandexGeocoderRepositoryImpl(service, mapper, context);
  }

  @Override
  public YandexGeocoderRepositoryImpl get() {
    // Each call resolves all three providers and returns a separate repository.
    return newInstance(yandexApiService.get(), mapperProvider.get(), contextProvider.get());
  }
}
