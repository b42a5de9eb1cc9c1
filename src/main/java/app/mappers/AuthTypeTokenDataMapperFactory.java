/*
 * Supplies AuthTypeTokenDataMapper objects; the mapper takes no constructor arguments, so get()
 * just delegates to newInstance().
 */
package app.mappers;

import javax.inject.Provider;

public final class AuthTypeTokenDataMapperFactory implements Provider<AuthTypeTokenDataMapper> {
  private static final class InstanceHolder {
    /**
     * Set once, when getInstance() first reads it and the JVM loads this holder class.
     */
    private static final AuthTypeTokenDataMapperFactory INSTANCE = new AuthTypeTokenDataMapperFactory();
  }

  public static AuthTypeTokenDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthTypeTokenDataMapper newInstance() {
    return new AuthTypeTokenDataMapper();
  }

  @Override
  public AuthTypeTokenDataMapper get() {
    return newInstance();
  }
}
