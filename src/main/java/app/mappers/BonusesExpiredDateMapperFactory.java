/*
 * Supplies BonusesExpiredDateMapper objects; the factory has no fields, so the one shared instance
 * from getInstance() serves all callers.
 */
package app.mappers;

import javax.inject.Provider;

public final class BonusesExpiredDateMapperFactory implements Provider<BonusesExpiredDateMapper> {
  private static final class InstanceHolder {
    /**
     * The nested holder defers creating this until getInstance() is first called.
     */
    private static final BonusesExpiredDateMapperFactory INSTANCE = new BonusesExpiredDateMapperFactory();
  }

  public static BonusesExpiredDateMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static BonusesExpiredDateMapper newInstance() {
    return new BonusesExpiredDateMapper();
  }

  @Override
  public BonusesExpiredDateMapper get() {
    return newInstance();
  }
}
