/*
 * Supplies CartRepository objects through javax.inject. get() asks each held provider for a
 * PreferencesStore and a CheckoutIdsProvider and passes them, in that order, to newInstance, which
 * calls the CartRepository constructor directly.
 */
package app.cart;

import app.mybox.core.CheckoutIdsProvider;

import app.prefs.PreferencesStore;

import javax.inject.Provider;

public final class CacheRepositoryFactory implements Provider<CartRepository> {
  private final Provider<PreferencesStore> cacheProvider;
  private final Provider<CheckoutIdsProvider> storeProvider;

  public CacheRepositoryFactory(
      Provider<PreferencesStore> cacheProvider,
      Provider<CheckoutIdsProvider> storeProvider) {
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public CartRepository get() {
    // Nothing is cached here, so every call builds a new CartRepository. The two dependencies may
    // still be shared if their providers reuse them.
    return newInstance(cacheProvider.get(), storeProvider.get());
  }

  public static CacheRepositoryFactory create(
      Provider<PreferencesStore> cacheProvider,
      Provider<CheckoutIdsProvider> storeProvider) {
    return new CacheRepositoryFactory(cacheProvider, storeProvider);
  }

  public static CartRepository newInstance(PreferencesStore cache, CheckoutIdsProvider store) {
    return new CartRepository(cache, store);
  }
}
