/*
 * Builds a CartSharedViewModel from four Providers. Each get() reads every Provider once and
 * passes the values to newInstance in the constructor's order.
 */
package ru.cynetro.mybox.presentation.shared;

import javax.inject.Provider;

import repository.CartRepository;
import repository.MindboxRepository;
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter;

public final class CartSharedViewModel_Factory implements Provider {
  /**
   * Holds app.cart.CartRepository, not the imported repository.CartRepository. The two types share
   * a simple name, so this one is written fully qualified, and swapping the two would change which
   * repository the view model receives.
   */
  private final Provider<app.cart.CartRepository> storeProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<UserUpdateEmitter> userProvider;

  /**
   * Supplies a MindboxRepository, which the constructor receives as cartPricing.
   */
  private final Provider<MindboxRepository> cartPricingProvider;

  public CartSharedViewModel_Factory(Provider<app.cart.CartRepository> storeProvider,
      Provider<CartRepository> cartRepositoryProvider, Provider<UserUpdateEmitter> userProvider,
      Provider<MindboxRepository> cartPricingProvider) {
    this.storeProvider = storeProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.userProvider = userProvider;
    this.cartPricingProvider = cartPricingProvider;
  }

  @Override
  public CartSharedViewModel get() {
    // Arguments are passed as store, cartRepository, user, cartPricing. That order must match both
    // newInstance and the CartSharedViewModel constructor.
    return newInstance(storeProvider.get(), cartRepositoryProvider.get(), userProvider.get(), cartPricingProvider.get());
  }

  public static CartSharedViewModel_Factory create(Provider<app.cart.CartRepository> storeProvider,
      Provider<CartRepository> cartRepositoryProvider, Provider<UserUpdateEmitter> userProvider,
      Provider<MindboxRepository> cartPricingProvider) {
    return new CartSharedViewModel_Factory(storeProvider, cartRepositoryProvider, userProvider, cartPricingProvider);
  }

  public static CartSharedViewModel newInstance(app.cart.CartRepository store,
      CartRepository cartRepository, UserUpdateEmitter user, MindboxRepository cartPricing) {
    return new CartSharedViewModel(store, cartRepository, user, cartPricing);
  }
}
