package ru.cynetro.mybox.presentation.base;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

import repository.UserLocalRepository;

/**
 * Sets two fields on a fragment the framework has already created. Injection must finish before
 * either field is read.
 */
public final class BaseBottomDialogFragment_MembersInjector implements MembersInjector<BaseBottomDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * This provider is typed UserLocalRepository, and its value is stored into
   * userLocalRepository.
   */
  private final Provider<UserLocalRepository> childFragmentInjectorProvider;

  public BaseBottomDialogFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserLocalRepository> childFragmentInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  @Override
  public void injectMembers(BaseBottomDialogFragment instance) {
    // Each provider is queried once per injection, the factory first and then the repository.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }

  public static void injectChildFragmentInjector(BaseBottomDialogFragment instance,
      UserLocalRepository childFragmentInjector) {
    instance.userLocalRepository = childFragmentInjector;
  }

  public static void injectViewModelFactory(BaseBottomDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

}
