package app.cart;

import app.mybox.core.CheckoutIdsProvider;

import app.prefs.PreferencesStore;

import qj.a_2;

public final class CacheRepositoryFactory implements a_2 {
  private final a_2<PreferencesStore> cacheProvider;
  private final a_2<CheckoutIdsProvider> storeProvider;

  public CacheRepositoryFactory(
      a_2<PreferencesStore> cacheProvider,
      a_2<CheckoutIdsProvider> storeProvider) {
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Both providers are resolved on every call, so each call builds a new CartRepository.
   */
  @Override
  public CartRepository get() {
    return newInstance(cacheProvider.get(), storeProvider.get());
  }

  public static CacheRepositoryFactory create(
      a_2<PreferencesStore> cacheProvider,
      a_2<CheckoutIdsProvider> storeProvider) {
    return new CacheRepositoryFactory(cacheProvider, storeProvider);
  }

  /**
   * Builds the repository directly from already resolved dependencies, skipping the providers.
   */
  public static CartRepository newInstance(PreferencesStore cache, CheckoutIdsProvider store) {
    return new CartRepository(cache, store);
  }
}
