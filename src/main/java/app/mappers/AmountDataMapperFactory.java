/*
 * Supplies AmountDataMapper objects without dependencies; each get() or newInstance() call
 * constructs a new one.
 */
package app.mappers;

import javax.inject.Provider;

public final class AmountDataMapperFactory implements Provider<AmountDataMapper> {
  private static final class InstanceHolder {
    /**
     * Created lazily on the first getInstance() call, and only once, by JVM class initialization.
     */
    private static final AmountDataMapperFactory INSTANCE = new AmountDataMapperFactory();
  }

  public static AmountDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AmountDataMapper newInstance() {
    return new AmountDataMapper();
  }

  @Override
  public AmountDataMapper get() {
    return newInstance();
  }
}
