/*
 * A Provider whose get() creates a new MenuFiltersViewModel each time. create() returns a single
 * factory instance that is built lazily by the nested holder class.
 */
package ru.cynetro.mybox.presentation.shared;

import javax.inject.Provider;

public final class AltNoArgSharedViewModel_Factory implements Provider {
  @Override
  public MenuFiltersViewModel get() {
    return newInstance();
  }

  public static AltNoArgSharedViewModel_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static MenuFiltersViewModel newInstance() {
    return new MenuFiltersViewModel();
  }

  private static final class SingletonHolder {
    private static final AltNoArgSharedViewModel_Factory INSTANCE = new AltNoArgSharedViewModel_Factory();
  }
}
