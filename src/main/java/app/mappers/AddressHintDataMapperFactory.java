/*
 * Supplies AddressHintDataMapper objects, which need no dependencies, through one lazily created
 * shared factory.
 */
package app.mappers;

import javax.inject.Provider;

public final class AddressHintDataMapperFactory implements Provider<AddressHintDataMapper> {
  private static final class InstanceHolder {
    /**
     * Built when getInstance() first touches this holder, and JVM class initialization runs once,
     * so all callers get this factory.
     */
    private static final AddressHintDataMapperFactory INSTANCE = new AddressHintDataMapperFactory();
  }

  public static AddressHintDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressHintDataMapper newInstance() {
    return new AddressHintDataMapper();
  }

  @Override
  public AddressHintDataMapper get() {
    return newInstance();
  }
}
