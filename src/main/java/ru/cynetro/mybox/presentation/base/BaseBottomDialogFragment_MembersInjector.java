/*
 * Fills two fields of a BaseBottomDialogFragment, its ViewModel factory and its
 * UserLocalRepository, each taken from its own Provider. The static setters let each field be set
 * on its own.
 */
package ru.cynetro.mybox.presentation.base;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

import repository.UserLocalRepository;

public final class BaseBottomDialogFragment_MembersInjector implements MembersInjector<BaseBottomDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserLocalRepository> userLocalRepositoryProvider;

  public BaseBottomDialogFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserLocalRepository> userLocalRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userLocalRepositoryProvider = userLocalRepositoryProvider;
  }

  @Override
  public void injectMembers(BaseBottomDialogFragment instance) {
    // The factory is set before the repository. Each Provider is asked once per injection, so
    // whether instances are shared depends on the providers passed in.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserLocalRepository(instance, userLocalRepositoryProvider.get());
  }

  public static void injectUserLocalRepository(BaseBottomDialogFragment instance,
      UserLocalRepository userLocalRepository) {
    // Plain field assignment. The field must not be private.
    instance.userLocalRepository = userLocalRepository;
  }

  public static void injectViewModelFactory(BaseBottomDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

}
