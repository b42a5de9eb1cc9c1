package ru.cynetro.mybox.presentation.base;

import androidx.lifecycle.j0_2;

import dagger.MembersInjector;
import javax.inject.Provider;

import repository.UserLocalRepository;

/**
 * Sets two fields on a fragment the framework has already created. Injection must finish before
 * either field is read.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<j0_2.b_2> viewModelFactoryProvider;

  /**
   * This provider is typed UserLocalRepository, and its value is stored into
   * childFragmentInjector.
   */
  private final Provider<UserLocalRepository> childFragmentInjectorProvider;

  public BaseFragment_MembersInjector(Provider<j0_2.b_2> viewModelFactoryProvider,
      Provider<UserLocalRepository> childFragmentInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Each provider is queried once per injection, the factory first and then the repository.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }

  public static void injectChildFragmentInjector(BaseFragment instance,
      UserLocalRepository childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectViewModelFactory(BaseFragment instance,
      j0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
