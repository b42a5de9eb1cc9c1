/*
 * Constructs MenuRepositoryImpl from six dependencies: an Android Context, a Gson instance, the
 * ApiService, a CheckoutIdsProvider, a CategoryDataMapper and a MenuFiltersDataMapper. The
 * constructor and create only store the providers. get() resolves each one and passes the values
 * to newInstance, whose parameter order mirrors the MenuRepositoryImpl constructor. Context and
 * Gson come first here, ahead of the ApiService, so this order differs from factories that start
 * with the service.
 */
package app.data.factory;

import android.content.Context;

import com.google.gson.Gson;

import app.mappers.CategoryDataMapper;

import app.mybox.core.CheckoutIdsProvider;

import javax.inject.Provider;

import ru.cynetro.mybox.data.mappers.MenuFiltersDataMapper;
import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.MenuRepositoryImpl;

public final class MenuRepositoryFactory implements Provider<MenuRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ApiService> apiService;

  private final Provider<CheckoutIdsProvider> networkProvider;

  /**
   * Supplies the CategoryDataMapper, the fifth constructor argument.
   */
  private final Provider<CategoryDataMapper> storageProvider;

  /**
   * Supplies the MenuFiltersDataMapper, passed last.
   */
  private final Provider<MenuFiltersDataMapper> mapperProvider;

  public MenuRepositoryFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<ApiService> apiService, Provider<CheckoutIdsProvider> networkProvider,
      Provider<CategoryDataMapper> storageProvider,
      Provider<MenuFiltersDataMapper> mapperProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.apiService = apiService;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.mapperProvider = mapperProvider;
  }

  public static MenuRepositoryFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<ApiService> apiService,
      Provider<CheckoutIdsProvider> networkProvider,
      Provider<CategoryDataMapper> storageProvider,
      Provider<MenuFiltersDataMapper> mapperProvider) {
    return new MenuRepositoryFactory(contextProvider, gsonProvider, apiService, networkProvider, storageProvider, mapperProvider);
  }

  public static MenuRepositoryImpl newInstance(Context context, Gson gson, ApiService service,
      CheckoutIdsProvider checkoutIdsProvider, CategoryDataMapper categoryDataMapper,
      MenuFiltersDataMapper menuFiltersDataMapper) {
    return new MenuRepositoryImpl(context, gson, service, checkoutIdsProvider, categoryDataMapper, menuFiltersDataMapper);
  }

  @Override
  public MenuRepositoryImpl get() {
    // Makes six lookups per call in declaration order and creates a new MenuRepositoryImpl each
    // time.
    return newInstance(contextProvider.get(), gsonProvider.get(), apiService.get(), networkProvider.get(), storageProvider.get(), mapperProvider.get());
  }
}
