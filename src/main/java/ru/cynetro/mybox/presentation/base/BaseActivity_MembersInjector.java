package ru.cynetro.mybox.presentation.base;

import androidx.lifecycle.j0_2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets viewModelFactory on an already-built activity. This must run before anything reads the
 * field, since nothing else assigns it here.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<j0_2.b_2> viewModelFactoryProvider;

  public BaseActivity_MembersInjector(Provider<j0_2.b_2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BaseActivity instance,
      j0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

}
