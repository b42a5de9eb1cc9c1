/*
 * A Provider whose get() creates a new FavoriteItemViewModel each time. create() returns one
 * shared factory, which is built lazily when the nested holder class first loads.
 */
package ru.cynetro.mybox.presentation.shared;

import javax.inject.Provider;

public final class AltNoArgSharedViewModel2_Factory implements Provider {
  @Override
  public FavoriteItemViewModel get() {
    return newInstance();
  }

  public static AltNoArgSharedViewModel2_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static FavoriteItemViewModel newInstance() {
    return new FavoriteItemViewModel();
  }

  private static final class SingletonHolder {
    private static final AltNoArgSharedViewModel2_Factory INSTANCE = new AltNoArgSharedViewModel2_Factory();
  }
}
