/*
 * Supplies CartErrorDataMapper objects, which take no dependencies, via a field-less factory
 * shared through getInstance().
 */
package app.mappers;

import javax.inject.Provider;

public final class CartErrorDataMapperFactory implements Provider<CartErrorDataMapper> {
  private static final class InstanceHolder {
    /**
     * Created once, when the holder class is first initialized by getInstance().
     */
    private static final CartErrorDataMapperFactory INSTANCE = new CartErrorDataMapperFactory();
  }

  public static CartErrorDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CartErrorDataMapper newInstance() {
    return new CartErrorDataMapper();
  }

  @Override
  public CartErrorDataMapper get() {
    return newInstance();
  }
}
