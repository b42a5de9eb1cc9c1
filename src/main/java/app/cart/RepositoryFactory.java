package app.cart;

import app.mybox.core.CheckoutIdsProvider;

import qj.a_2;

public final class RepositoryFactory implements a_2 {
  private final a_2<CartRepository> sourceProvider;
  private final a_2<CheckoutIdsProvider> configProvider;

  public RepositoryFactory(
      a_2<CartRepository> sourceProvider,
      a_2<CheckoutIdsProvider> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  /**
   * Both providers are resolved on every call, and each call returns a newly constructed
   * CartEditor.
   */
  @Override
  public CartEditor get() {
    return newInstance(sourceProvider.get(), configProvider.get());
  }

  public static RepositoryFactory create(
      a_2<CartRepository> sourceProvider,
      a_2<CheckoutIdsProvider> configProvider) {
    return new RepositoryFactory(sourceProvider, configProvider);
  }

  /**
   * Argument order matches the CartEditor constructor: the repository first, then the checkout ids
   * provider.
   */
  public static CartEditor newInstance(CartRepository source, CheckoutIdsProvider config) {
    return new CartEditor(source, config);
  }
}
