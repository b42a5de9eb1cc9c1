/*
 * Supplies a new BonusesDestinations on every get() or create() call, needing no dependencies, and
 * shares one factory object through getInstance.
 */
package app.providers;

import javax.inject.Provider;

public final class DefaultProviderFactory implements Provider {
  @Override
  public BonusesDestinations get() {
    return create();
  }

  /**
   * The holder's field is set when the holder class is first used, which the JVM does exactly once
   * even under concurrent calls.
   */
  public static DefaultProviderFactory getInstance() {
    return ProviderFactoryHolder.instance;
  }

  public static BonusesDestinations create() {
    return new BonusesDestinations();
  }

  // Lazily initialised singleton holder.
  private static final class ProviderFactoryHolder {
    private static final DefaultProviderFactory instance = new DefaultProviderFactory();
  }
}
