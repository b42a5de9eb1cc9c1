/*
 * Builds ProductRepositoryImpl from seven dependencies: the ApiService, a CheckoutIdsProvider, a
 * SessionManager, and mappers for short categories, short products, product details and repeated
 * items. Each dependency is supplied by a provider stored by the constructor and resolved in
 * get(). get() passes them to newInstance in the repository constructor's order. The field names
 * do not follow the dependency types, so each field's type parameter, not its name, shows which
 * argument it feeds.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.CategoryShortDataMapper;
import app.mappers.ProductDetailMapper;
import app.mappers.ProductShortDataMapper;
import app.mappers.RepeatedItemDataMapper;

import app.mybox.core.CheckoutIdsProvider;
import app.mybox.core.SessionManager;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.ProductRepositoryImpl;

public final class ProductRepositoryFactory implements Provider<ProductRepositoryImpl> {
  private final Provider<ApiService> apiService;

  /**
   * Supplies the CheckoutIdsProvider, passed second.
   */
  private final Provider<CheckoutIdsProvider> personRepositoryProvider;

  /**
   * Supplies the SessionManager, passed third.
   */
  private final Provider<SessionManager> cityRepositoryProvider;

  /**
   * Supplies the CategoryShortDataMapper, passed fourth.
   */
  private final Provider<CategoryShortDataMapper> settingsProvider;

  /**
   * Supplies the ProductShortDataMapper, passed fifth.
   */
  private final Provider<ProductShortDataMapper> tokenStorageProvider;

  /**
   * Supplies the ProductDetailMapper, passed sixth.
   */
  private final Provider<ProductDetailMapper> mapperProvider;

  /**
   * Supplies the RepeatedItemDataMapper, passed last.
   */
  private final Provider<RepeatedItemDataMapper> cacheProvider;

  public ProductRepositoryFactory(Provider<ApiService> apiService,
      Provider<CheckoutIdsProvider> personRepositoryProvider,
      Provider<SessionManager> cityRepositoryProvider,
      Provider<CategoryShortDataMapper> settingsProvider,
      Provider<ProductShortDataMapper> tokenStorageProvider,
      Provider<ProductDetailMapper> mapperProvider,
      Provider<RepeatedItemDataMapper> cacheProvider) {
    this.apiService = apiService;
    this.personRepositoryProvider = personRepositoryProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.mapperProvider = mapperProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ProductRepositoryFactory create(Provider<ApiService> apiService,
      Provider<CheckoutIdsProvider> personRepositoryProvider,
      Provider<SessionManager> cityRepositoryProvider,
      Provider<CategoryShortDataMapper> settingsProvider,
      Provider<ProductShortDataMapper> tokenStorageProvider,
      Provider<ProductDetailMapper> mapperProvider,
      Provider<RepeatedItemDataMapper> cacheProvider) {
    return new ProductRepositoryFactory(apiService, personRepositoryProvider, cityRepositoryProvider, settingsProvider, tokenStorageProvider, mapperProvider, cacheProvider);
  }

  public static ProductRepositoryImpl newInstance(ApiService service,
      CheckoutIdsProvider checkoutIdsProvider, SessionManager sessionManager,
      CategoryShortDataMapper categoryShortDataMapper,
      ProductShortDataMapper productShortDataMapper, ProductDetailMapper productDetailMapper,
      RepeatedItemDataMapper repeatedItemDataMapper) {
    return new ProductRepositoryImpl(service, checkoutIdsProvider, sessionManager, categoryShortDataMapper, productShortDataMapper, productDetailMapper, repeatedItemDataMapper);
  }

  @Override
  public ProductRepositoryImpl get() {
    // Makes seven lookups per call, left to right, and creates a fresh ProductRepositoryImpl each
    // time. A provider exception propagates before the repository is constructed.
    return newInstance(apiService.get(), personRepositoryProvider.get(), cityRepositoryProvider.get(), settingsProvider.get(), tokenStorageProvider.get(), mapperProvider.get(), cacheProvider.get());
  }
}
