/*
 * Produces PointsRepositoryImpl from a CheckoutIdsProvider, an ApiService and a PointMapper, each
 * resolved from its provider inside get(). Here the CheckoutIdsProvider is the first constructor
 * argument and the ApiService the second.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.PointMapper;

import app.mybox.core.CheckoutIdsProvider;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.PointsRepositoryImpl;

public final class PointsRepositoryFactory implements Provider<PointsRepositoryImpl> {
  /**
   * Supplies the CheckoutIdsProvider, the first repository argument.
   */
  private final Provider<CheckoutIdsProvider> networkProvider;

  private final Provider<ApiService> apiService;

  private final Provider<PointMapper> pointsProvider;

  public PointsRepositoryFactory(Provider<CheckoutIdsProvider> networkProvider,
      Provider<ApiService> apiService, Provider<PointMapper> pointsProvider) {
    this.networkProvider = networkProvider;
    this.apiService = apiService;
    this.pointsProvider = pointsProvider;
  }

  public static PointsRepositoryFactory create(Provider<CheckoutIdsProvider> networkProvider,
      Provider<ApiService> apiService, Provider<PointMapper> pointsProvider) {
    return new PointsRepositoryFactory(networkProvider, apiService, pointsProvider);
  }

  public static PointsRepositoryImpl newInstance(CheckoutIdsProvider checkoutIdsProvider,
      ApiService service, PointMapper pointMapper) {
    return new PointsRepositoryImpl(checkoutIdsProvider, service, pointMapper);
  }

  @Override
  public PointsRepositoryImpl get() {
    // Argument order follows the PointsRepositoryImpl constructor; each call builds a new
    // repository from freshly resolved values.
    return newInstance(networkProvider.get(), apiService.get(), pointsProvider.get());
  }
}
