/*
 * Supplies HDEInitDataMapper objects with no dependencies; each get() constructs a new one.
 */
package app.mappers;

import javax.inject.Provider;

public final class HDEInitDataMapperFactory implements Provider<HDEInitDataMapper> {
  private static final class InstanceHolder {
    /**
     * Holder idiom: created once, when getInstance() first triggers this class's initialization.
     */
    private static final HDEInitDataMapperFactory INSTANCE = new HDEInitDataMapperFactory();
  }

  public static HDEInitDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static HDEInitDataMapper newInstance() {
    return new HDEInitDataMapper();
  }

  @Override
  public HDEInitDataMapper get() {
    return newInstance();
  }
}
