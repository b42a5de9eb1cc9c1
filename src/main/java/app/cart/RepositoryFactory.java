/*
 * Supplies CartEditor objects. get() resolves a CartRepository and a CheckoutIdsProvider from the
 * held providers and passes them to newInstance in constructor order.
 */
package app.cart;

import app.mybox.core.CheckoutIdsProvider;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<CartEditor> {
  private final Provider<CartRepository> sourceProvider;
  private final Provider<CheckoutIdsProvider> configProvider;

  public RepositoryFactory(
      Provider<CartRepository> sourceProvider,
      Provider<CheckoutIdsProvider> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CartEditor get() {
    return newInstance(sourceProvider.get(), configProvider.get());
  }

  /**
   * This static alternative to the constructor only stores the providers without calling them, so
   * nothing is resolved until get() runs.
   */
  public static RepositoryFactory create(
      Provider<CartRepository> sourceProvider,
      Provider<CheckoutIdsProvider> configProvider) {
    return new RepositoryFactory(sourceProvider, configProvider);
  }

  public static CartEditor newInstance(CartRepository source, CheckoutIdsProvider config) {
    return new CartEditor(source, config);
  }
}
