/*
 * Supplies dependency-free AppVersionInfoDataMapper objects, building a new one on every get(),
 * while getInstance() hands out a single factory.
 */
package app.mappers;

import javax.inject.Provider;

public final class AppVersionInfoDataMapperFactory implements Provider<AppVersionInfoDataMapper> {
  private static final class InstanceHolder {
    /**
     * Holder idiom: this field is set when the holder class first loads, which happens once.
     */
    private static final AppVersionInfoDataMapperFactory INSTANCE = new AppVersionInfoDataMapperFactory();
  }

  public static AppVersionInfoDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AppVersionInfoDataMapper newInstance() {
    return new AppVersionInfoDataMapper();
  }

  @Override
  public AppVersionInfoDataMapper get() {
    return newInstance();
  }
}
