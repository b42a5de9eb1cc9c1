/*
 * Supplies ProductMarkerDataMapper objects with no dependencies, building a fresh mapper on every
 * get().
 */
package app.mappers;

import javax.inject.Provider;

public final class ProductMarkerDataMapperFactory implements Provider<ProductMarkerDataMapper> {
  private static final class InstanceHolder {
    /**
     * A lazy holder field, initialized once by the JVM on the first getInstance() call.
     */
    private static final ProductMarkerDataMapperFactory INSTANCE = new ProductMarkerDataMapperFactory();
  }

  public static ProductMarkerDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductMarkerDataMapper newInstance() {
    return new ProductMarkerDataMapper();
  }

  @Override
  public ProductMarkerDataMapper get() {
    return newInstance();
  }
}
