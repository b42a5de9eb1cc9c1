/*
 * Builds UserDataMapper objects from an address mapper, a point mapper, a user-settings mapper and
 * a user-loyalty mapper. The constructor or create stores four providers. get() resolves them in
 * that order and passes the results to newInstance, which calls the UserDataMapper constructor.
 * The static newInstance also serves callers that already hold the four mappers.
 */
package app.mappers;

import javax.inject.Provider;

public final class UserDataMapperFactory implements Provider<UserDataMapper> {
  private final Provider<AddressDataMapper> firstProvider;

  private final Provider<PointMapper> secondProvider;

  private final Provider<UserSettingsDataMapper> thirdProvider;

  private final Provider<UserLoyaltyDataMapper> fourthProvider;

  public UserDataMapperFactory(
      Provider<AddressDataMapper> firstProvider,
      Provider<PointMapper> secondProvider,
      Provider<UserSettingsDataMapper> thirdProvider,
      Provider<UserLoyaltyDataMapper> fourthProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;

    this.fourthProvider = fourthProvider;
  }

  public static UserDataMapperFactory create(
      Provider<AddressDataMapper> firstProvider,
      Provider<PointMapper> secondProvider,
      Provider<UserSettingsDataMapper> thirdProvider,
      Provider<UserLoyaltyDataMapper> fourthProvider) {
    return new UserDataMapperFactory(
        firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static UserDataMapper newInstance(
      AddressDataMapper address,
      PointMapper point,
      UserSettingsDataMapper settings,
      UserLoyaltyDataMapper loyalty) {
    return new UserDataMapper(address, point, settings, loyalty);
  }

  @Override
  public UserDataMapper get() {
    // Every call queries all four providers again, so each returned UserDataMapper is a separate
    // object.
    return newInstance(
        firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
