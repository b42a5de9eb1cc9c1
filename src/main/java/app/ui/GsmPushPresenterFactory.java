/*
 * Supplies a new GsmPushDestinations on every get() or newInstance call, needing no dependencies.
 */
package app.ui;

import javax.inject.Provider;

import ru.cynetro.mybox.presentation.features.login.gsmpush.GsmPushDestinations;

public final class GsmPushPresenterFactory implements Provider {
  @Override
  public GsmPushDestinations get() {
    return newInstance();
  }

  /**
   * Only the factory is shared: the holder class initialises it once, on the first call to this
   * method.
   */
  public static GsmPushPresenterFactory getInstance() {
    return GsmPushFactoryHolder.instance;
  }

  public static GsmPushDestinations newInstance() {
    return new GsmPushDestinations();
  }

  // Lazily initialised singleton holder.
  private static final class GsmPushFactoryHolder {
    private static final GsmPushPresenterFactory instance = new GsmPushPresenterFactory();
  }
}
