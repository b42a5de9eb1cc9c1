/*
 * Creates FavoritesRepositoryImpl from an ApiService, a FavoriteItemDataMapper, a
 * CheckoutIdsProvider and a SessionManager. Each dependency arrives through its own provider,
 * which the constructor stores unchanged. get() resolves all four and hands them to newInstance,
 * which calls the repository constructor in the same order.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.FavoriteItemDataMapper;

import app.mybox.core.CheckoutIdsProvider;
import app.mybox.core.SessionManager;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.FavoritesRepositoryImpl;

public final class FavoritesRepositoryFactory implements Provider<FavoritesRepositoryImpl> {
  private final Provider<ApiService> apiService;

  private final Provider<FavoriteItemDataMapper> favoritesProvider;

  /**
   * Supplies the CheckoutIdsProvider, passed third.
   */
  private final Provider<CheckoutIdsProvider> networkProvider;

  /**
   * Supplies the SessionManager, passed last.
   */
  private final Provider<SessionManager> settingsProvider;

  public FavoritesRepositoryFactory(Provider<ApiService> apiService,
      Provider<FavoriteItemDataMapper> favoritesProvider,
      Provider<CheckoutIdsProvider> networkProvider,
      Provider<SessionManager> settingsProvider) {
    this.apiService = apiService;
    this.favoritesProvider = favoritesProvider;
    this.networkProvider = networkProvider;
    this.settingsProvider = settingsProvider;
  }

  public static FavoritesRepositoryFactory create(Provider<ApiService> apiService,
      Provider<FavoriteItemDataMapper> favoritesProvider,
      Provider<CheckoutIdsProvider> networkProvider,
      Provider<SessionManager> settingsProvider) {
    return new FavoritesRepositoryFactory(apiService, favoritesProvider, networkProvider, settingsProvider);
  }

  public static FavoritesRepositoryImpl newInstance(ApiService service,
      FavoriteItemDataMapper favoriteItemDataMapper, CheckoutIdsProvider checkoutIdsProvider,
      SessionManager sessionManager) {
    return new FavoritesRepositoryImpl(service, favoriteItemDataMapper, checkoutIdsProvider, sessionManager);
  }

  @Override
  public FavoritesRepositoryImpl get() {
    // Resolves the four providers left to right on every call, so this factory never reuses a
    // returned repository. An exception from any provider propagates and stops construction.
    return newInstance(apiService.get(), favoritesProvider.get(), networkProvider.get(), settingsProvider.get());
  }
}
