/*
 * Wires CartRepositoryImpl to seven dependencies: the ApiService, a CartRepository, a CartEditor,
 * three mappers for cart bundles, short product data and promo codes, and a CheckoutIdsProvider.
 * The factory holds one javax.inject.Provider per dependency and defers every lookup to get().
 * get() passes the resolved objects to newInstance in the exact order of the CartRepositoryImpl
 * constructor. Adding or reordering a constructor parameter therefore means changing the fields,
 * the constructor and create signatures, newInstance and get together.
 */
package app.data.factory;

import javax.inject.Provider;

import app.cart.CartEditor;
import app.cart.CartRepository;
import app.mappers.CartBundleMapper;
import app.mappers.ProductShortDataMapper;
import app.mappers.PromocodeDataMapper;

import app.mybox.core.CheckoutIdsProvider;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.CartRepositoryImpl;

public final class CartRepositoryFactory implements Provider<CartRepositoryImpl> {
  private final Provider<ApiService> apiService;

  /**
   * The CartRepository that CartRepositoryImpl receives as its second argument.
   */
  private final Provider<CartRepository> cartProvider;

  private final Provider<CartEditor> productProvider;

  private final Provider<CartBundleMapper> orderProvider;

  /**
   * Supplies the ProductShortDataMapper, the fifth constructor argument.
   */
  private final Provider<ProductShortDataMapper> addressProvider;

  private final Provider<PromocodeDataMapper> deliveryProvider;

  /**
   * Supplies the CheckoutIdsProvider, passed last.
   */
  private final Provider<CheckoutIdsProvider> networkProvider;

  public CartRepositoryFactory(Provider<ApiService> apiService,
      Provider<CartRepository> cartProvider, Provider<CartEditor> productProvider,
      Provider<CartBundleMapper> orderProvider,
      Provider<ProductShortDataMapper> addressProvider,
      Provider<PromocodeDataMapper> deliveryProvider,
      Provider<CheckoutIdsProvider> networkProvider) {
    this.apiService = apiService;
    this.cartProvider = cartProvider;
    this.productProvider = productProvider;
    this.orderProvider = orderProvider;
    this.addressProvider = addressProvider;
    this.deliveryProvider = deliveryProvider;
    this.networkProvider = networkProvider;
  }

  public static CartRepositoryFactory create(Provider<ApiService> apiService,
      Provider<CartRepository> cartProvider, Provider<CartEditor> productProvider,
      Provider<CartBundleMapper> orderProvider,
      Provider<ProductShortDataMapper> addressProvider,
      Provider<PromocodeDataMapper> deliveryProvider,
      Provider<CheckoutIdsProvider> networkProvider) {
    return new CartRepositoryFactory(apiService, cartProvider, productProvider, orderProvider, addressProvider, deliveryProvider, networkProvider);
  }

  public static CartRepositoryImpl newInstance(ApiService service, CartRepository cartRepository,
      CartEditor cartEditor, CartBundleMapper cartBundleMapper,
      ProductShortDataMapper productShortDataMapper, PromocodeDataMapper promocodeDataMapper,
      CheckoutIdsProvider checkoutIdsProvider) {
    return new CartRepositoryImpl(service, cartRepository, cartEditor, cartBundleMapper, productShortDataMapper, promocodeDataMapper, checkoutIdsProvider);
  }

  @Override
  public CartRepositoryImpl get() {
    // Makes seven provider lookups per call, left to right. Nothing is cached, so each call yields
    // a new CartRepositoryImpl.
    return newInstance(apiService.get(), cartProvider.get(), productProvider.get(), orderProvider.get(), addressProvider.get(), deliveryProvider.get(), networkProvider.get());
  }
}
