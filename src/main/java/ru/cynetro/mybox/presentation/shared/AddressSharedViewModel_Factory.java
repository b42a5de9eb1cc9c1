/*
 * A Provider that creates a new AddressSharedViewModel on every get(). The factory itself is a
 * lazily created singleton kept in a nested holder class, so create() always returns the same
 * instance.
 */
package ru.cynetro.mybox.presentation.shared;

import javax.inject.Provider;

public final class AddressSharedViewModel_Factory implements Provider {
  @Override
  public AddressSharedViewModel get() {
    return newInstance();
  }

  public static AddressSharedViewModel_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static AddressSharedViewModel newInstance() {
    return new AddressSharedViewModel();
  }

  private static final class SingletonHolder {
    private static final AddressSharedViewModel_Factory INSTANCE = new AddressSharedViewModel_Factory();
  }
}
