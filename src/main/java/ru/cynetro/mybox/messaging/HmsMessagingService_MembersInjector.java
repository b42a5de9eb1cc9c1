/*
 * Fills the notificationHelper field of an HmsMessagingService from a Provider. injectMembers
 * fetches one helper per call and passes it to the static setter, which can also be used directly
 * with a helper that is already built.
 */
package ru.cynetro.mybox.messaging;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HmsMessagingService_MembersInjector implements MembersInjector<HmsMessagingService> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  public HmsMessagingService_MembersInjector(
      Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<HmsMessagingService> create(
      Provider<NotificationHelper> notificationHelperProvider) {
    return new HmsMessagingService_MembersInjector(notificationHelperProvider);
  }

  @Override
  public void injectMembers(HmsMessagingService instance) {
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectNotificationHelper(HmsMessagingService instance,
      NotificationHelper notificationHelper) {
    // A direct field write, so the field must not be private and must be reachable from this
    // package.
    instance.notificationHelper = notificationHelper;
  }
}
