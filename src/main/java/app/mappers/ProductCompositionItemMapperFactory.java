/*
 * Supplies ProductCompositionItemMapper objects, which need no constructor arguments, through a
 * single shared factory.
 */
package app.mappers;

import javax.inject.Provider;

public final class ProductCompositionItemMapperFactory implements Provider<ProductCompositionItemMapper> {
  private static final class InstanceHolder {
    /**
     * Set once, the first time getInstance() makes the JVM initialize this holder class.
     */
    private static final ProductCompositionItemMapperFactory INSTANCE = new ProductCompositionItemMapperFactory();
  }

  public static ProductCompositionItemMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductCompositionItemMapper newInstance() {
    return new ProductCompositionItemMapper();
  }

  @Override
  public ProductCompositionItemMapper get() {
    return newInstance();
  }
}
