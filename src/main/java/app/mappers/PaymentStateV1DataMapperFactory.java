/*
 * Supplies PaymentStateV1DataMapper objects; newInstance() and get() both construct one with no
 * arguments.
 */
package app.mappers;

import javax.inject.Provider;

public final class PaymentStateV1DataMapperFactory implements Provider<PaymentStateV1DataMapper> {
  private static final class InstanceHolder {
    /**
     * Lazy single instance: the JVM initializes this holder class once, on the first getInstance()
     * call.
     */
    private static final PaymentStateV1DataMapperFactory INSTANCE = new PaymentStateV1DataMapperFactory();
  }

  public static PaymentStateV1DataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentStateV1DataMapper newInstance() {
    return new PaymentStateV1DataMapper();
  }

  @Override
  public PaymentStateV1DataMapper get() {
    return newInstance();
  }
}
