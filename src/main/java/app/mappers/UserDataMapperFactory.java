package app.mappers;

/**
 * Builds a new UserDataMapper per get() from address, point, settings and loyalty mapper
 * providers.
 */
public final class UserDataMapperFactory implements qj.a_2<UserDataMapper> {
  private final qj.a_2<AddressDataMapper> firstProvider;

  private final qj.a_2<PointMapper> secondProvider;

  private final qj.a_2<UserSettingsDataMapper> thirdProvider;

  private final qj.a_2<UserLoyaltyDataMapper> fourthProvider;

  public UserDataMapperFactory(
      qj.a_2<AddressDataMapper> firstProvider,
      qj.a_2<PointMapper> secondProvider,
      qj.a_2<UserSettingsDataMapper> thirdProvider,
      qj.a_2<UserLoyaltyDataMapper> fourthProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;

    this.fourthProvider = fourthProvider;
  }

  public static UserDataMapperFactory create(
      qj.a_2<AddressDataMapper> firstProvider,
      qj.a_2<PointMapper> secondProvider,
      qj.a_2<UserSettingsDataMapper> thirdProvider,
      qj.a_2<UserLoyaltyDataMapper> fourthProvider) {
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
    // Providers are called in constructor order; both AddressDataMapper and PointMapper pull in
    // their own CityDataMapper.
    return newInstance(
        firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
