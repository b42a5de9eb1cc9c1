/*
 * Supplies SmsCodeDataMapper objects with no dependencies; each get() constructs a new mapper.
 */
package app.mappers;

import javax.inject.Provider;

public final class SmsCodeDataMapperFactory implements Provider<SmsCodeDataMapper> {
  private static final class InstanceHolder {
    /**
     * Initialized once, on the first getInstance() call, through JVM class loading.
     */
    private static final SmsCodeDataMapperFactory INSTANCE = new SmsCodeDataMapperFactory();
  }

  public static SmsCodeDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SmsCodeDataMapper newInstance() {
    return new SmsCodeDataMapper();
  }

  @Override
  public SmsCodeDataMapper get() {
    return newInstance();
  }
}
