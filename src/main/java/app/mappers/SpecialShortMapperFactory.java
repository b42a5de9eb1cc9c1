/*
 * Supplies SpecialShortMapper objects with no constructor arguments from a single shared factory.
 */
package app.mappers;

import javax.inject.Provider;

public final class SpecialShortMapperFactory implements Provider<SpecialShortMapper> {
  private static final class InstanceHolder {
    /**
     * Lazily created once, when getInstance() first initializes this holder class.
     */
    private static final SpecialShortMapperFactory INSTANCE = new SpecialShortMapperFactory();
  }

  public static SpecialShortMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SpecialShortMapper newInstance() {
    return new SpecialShortMapper();
  }

  @Override
  public SpecialShortMapper get() {
    return newInstance();
  }
}
