/*
 * Supplies PaymentCardDataMapper objects with no dependencies; getInstance() returns one shared,
 * field-less factory.
 */
package app.mappers;

import javax.inject.Provider;

public final class PaymentCardDataMapperFactory implements Provider<PaymentCardDataMapper> {
  private static final class InstanceHolder {
    /**
     * Created on first use of the holder rather than when the outer class loads.
     */
    private static final PaymentCardDataMapperFactory INSTANCE = new PaymentCardDataMapperFactory();
  }

  public static PaymentCardDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentCardDataMapper newInstance() {
    return new PaymentCardDataMapper();
  }

  @Override
  public PaymentCardDataMapper get() {
    return newInstance();
  }
}
