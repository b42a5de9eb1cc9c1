/*
 * Fills the notificationHelper field of an FcmMessagingService from a Provider. injectMembers
 * fetches one helper per call and passes it to the static setter, which can also be called
 * directly with a helper that is already built.
 */
package ru.cynetro.mybox.messaging;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FcmMessagingService_MembersInjector implements MembersInjector<FcmMessagingService> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  public FcmMessagingService_MembersInjector(
      Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<FcmMessagingService> create(
      Provider<NotificationHelper> notificationHelperProvider) {
    return new FcmMessagingService_MembersInjector(notificationHelperProvider);
  }

  @Override
  public void injectMembers(FcmMessagingService instance) {
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectNotificationHelper(FcmMessagingService instance,
      NotificationHelper notificationHelper) {
    // A direct field write, so the field must be visible from this package and must not be
    // private.
    instance.notificationHelper = notificationHelper;
  }
}
