/*
 * A Provider that creates a new EmailViewModel on each get(). create() returns one shared factory
 * instance, which the nested holder class builds lazily.
 */
package ru.cynetro.mybox.presentation.shared;

import javax.inject.Provider;

public final class NoArgSharedViewModel_Factory implements Provider {
  @Override
  public EmailViewModel get() {
    return newInstance();
  }

  public static NoArgSharedViewModel_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static EmailViewModel newInstance() {
    return new EmailViewModel();
  }

  private static final class SingletonHolder {
    private static final NoArgSharedViewModel_Factory INSTANCE = new NoArgSharedViewModel_Factory();
  }
}
