/*
 * Supplies BannerMapper objects, each get() constructing a fresh mapper with no arguments.
 */
package app.mappers;

import javax.inject.Provider;

public final class BannerMapperFactory implements Provider<BannerMapper> {
  private static final class InstanceHolder {
    /**
     * Initialized once on first access to the holder, not when BannerMapperFactory itself loads.
     */
    private static final BannerMapperFactory INSTANCE = new BannerMapperFactory();
  }

  public static BannerMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static BannerMapper newInstance() {
    return new BannerMapper();
  }

  @Override
  public BannerMapper get() {
    return newInstance();
  }
}
