/*
 * Builds OrderRepositoryImpl, which takes the most dependencies of the repositories built in these
 * factories: nine in total. They are the ApiService, a CheckoutIdsProvider, an OrderDataMapper, an
 * OrderGiftDataMapper, an OrderRateLikeDislikeOptionsDataMapper, a CartBundleMapper, a CartEditor,
 * a SessionManager and a CheckoutParamsRepository. The nine providers are held as fields and only
 * resolved inside get(), which hands them to newInstance in the exact parameter order of the
 * repository constructor. Changing that constructor requires matching edits to the fields, the
 * constructor and create signatures, newInstance and get.
 */
package app.data.factory;

import javax.inject.Provider;

import repository.CheckoutParamsRepository;

import app.cart.CartEditor;
import app.mappers.CartBundleMapper;
import app.mappers.OrderDataMapper;
import app.mappers.OrderGiftDataMapper;
import app.mappers.OrderRateLikeDislikeOptionsDataMapper;

import app.mybox.core.CheckoutIdsProvider;
import app.mybox.core.SessionManager;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.OrderRepositoryImpl;

public final class OrderRepositoryFactory implements Provider<OrderRepositoryImpl> {
  private final Provider<ApiService> apiService;

  private final Provider<CheckoutIdsProvider> networkProvider;

  /**
   * Supplies the OrderDataMapper, passed third.
   */
  private final Provider<OrderDataMapper> cartProvider;

  /**
   * Supplies the OrderGiftDataMapper, passed fourth.
   */
  private final Provider<OrderGiftDataMapper> deliveryProvider;

  /**
   * Supplies the OrderRateLikeDislikeOptionsDataMapper, passed fifth.
   */
  private final Provider<OrderRateLikeDislikeOptionsDataMapper> addressProvider;

  /**
   * Supplies the CartBundleMapper, passed sixth.
   */
  private final Provider<CartBundleMapper> paymentProvider;

  /**
   * Supplies the CartEditor, passed seventh.
   */
  private final Provider<CartEditor> settingsProvider;

  /**
   * Supplies the SessionManager, passed eighth.
   */
  private final Provider<SessionManager> userProvider;

  /**
   * Supplies the CheckoutParamsRepository, passed last.
   */
  private final Provider<CheckoutParamsRepository> notificationProvider;

  public OrderRepositoryFactory(Provider<ApiService> apiService,
      Provider<CheckoutIdsProvider> networkProvider, Provider<OrderDataMapper> cartProvider,
      Provider<OrderGiftDataMapper> deliveryProvider,
      Provider<OrderRateLikeDislikeOptionsDataMapper> addressProvider,
      Provider<CartBundleMapper> paymentProvider, Provider<CartEditor> settingsProvider,
      Provider<SessionManager> userProvider,
      Provider<CheckoutParamsRepository> notificationProvider) {
    this.apiService = apiService;
    this.networkProvider = networkProvider;
    this.cartProvider = cartProvider;
    this.deliveryProvider = deliveryProvider;
    this.addressProvider = addressProvider;
    this.paymentProvider = paymentProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.notificationProvider = notificationProvider;
  }

  public static OrderRepositoryFactory create(Provider<ApiService> apiService,
      Provider<CheckoutIdsProvider> networkProvider, Provider<OrderDataMapper> cartProvider,
      Provider<OrderGiftDataMapper> deliveryProvider,
      Provider<OrderRateLikeDislikeOptionsDataMapper> addressProvider,
      Provider<CartBundleMapper> paymentProvider, Provider<CartEditor> settingsProvider,
      Provider<SessionManager> userProvider,
      Provider<CheckoutParamsRepository> notificationProvider) {
    return new OrderRepositoryFactory(apiService, networkProvider, cartProvider, deliveryProvider, addressProvider, paymentProvider, settingsProvider, userProvider, notificationProvider);
  }

  public static OrderRepositoryImpl newInstance(ApiService service,
      CheckoutIdsProvider checkoutIdsProvider, OrderDataMapper orderDataMapper,
      OrderGiftDataMapper orderGiftDataMapper,
      OrderRateLikeDislikeOptionsDataMapper orderRateLikeDislikeOptionsDataMapper,
      CartBundleMapper cartBundleMapper, CartEditor cartEditor, SessionManager sessionManager,
      CheckoutParamsRepository checkoutParamsRepository) {
    return new OrderRepositoryImpl(service, checkoutIdsProvider, orderDataMapper, orderGiftDataMapper, orderRateLikeDislikeOptionsDataMapper, cartBundleMapper, cartEditor, sessionManager, checkoutParamsRepository);
  }

  @Override
  public OrderRepositoryImpl get() {
    // Makes nine provider lookups per call, evaluated left to right, and returns a new
    // OrderRepositoryImpl each time. An exception from any provider stops construction, after the
    // earlier providers have already been resolved.
    return newInstance(apiService.get(), networkProvider.get(), cartProvider.get(), deliveryProvider.get(), addressProvider.get(), paymentProvider.get(), settingsProvider.get(), userProvider.get(), notificationProvider.get());
  }
}
