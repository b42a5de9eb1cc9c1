/*
 * Builds an OrderSharedViewModel from an OrderRepository Provider and a SessionManager Provider. A
 * new view model is created on every get(), with each Provider asked once.
 */
package ru.cynetro.mybox.presentation.shared;

import javax.inject.Provider;

import repository.OrderRepository;
import app.mybox.core.SessionManager;

public final class OrderSharedViewModel_Factory implements Provider {
  private final Provider<OrderRepository> orderRepositoryProvider;

  /**
   * Supplies the SessionManager, which the view model receives under the name preferences.
   */
  private final Provider<SessionManager> preferencesProvider;

  public OrderSharedViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<SessionManager> preferencesProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OrderSharedViewModel get() {
    return newInstance(orderRepositoryProvider.get(), preferencesProvider.get());
  }

  public static OrderSharedViewModel_Factory create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SessionManager> preferencesProvider) {
    return new OrderSharedViewModel_Factory(orderRepositoryProvider, preferencesProvider);
  }

  /**
   * Argument order follows the OrderSharedViewModel constructor: the repository first, then the
   * session manager.
   */
  public static OrderSharedViewModel newInstance(OrderRepository orderRepository,
      SessionManager preferences) {
    return new OrderSharedViewModel(orderRepository, preferences);
  }
}
