/*
 * Supplies PaymentStateV2DataMapper objects with no dependencies, constructing a new mapper on
 * each get() call.
 */
package app.mappers;

import javax.inject.Provider;

public final class PaymentStateV2DataMapperFactory implements Provider<PaymentStateV2DataMapper> {
  private static final class InstanceHolder {
    /**
     * Created once and lazily, when getInstance() first causes this holder to initialize.
     */
    private static final PaymentStateV2DataMapperFactory INSTANCE = new PaymentStateV2DataMapperFactory();
  }

  public static PaymentStateV2DataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentStateV2DataMapper newInstance() {
    return new PaymentStateV2DataMapper();
  }

  @Override
  public PaymentStateV2DataMapper get() {
    return newInstance();
  }
}
