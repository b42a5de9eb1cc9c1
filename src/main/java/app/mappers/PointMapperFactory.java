package app.mappers;

/**
 * Builds a new PointMapper per get() from four providers. CityDataMapper also wraps a
 * LocationDataMapper of its own.
 */
public final class PointMapperFactory implements qj.a_2<PointMapper> {
  private final qj.a_2<LocationDataMapper> firstProvider;

  private final qj.a_2<CategoryShortDataMapper> secondProvider;

  private final qj.a_2<ScheduleDataMapper> thirdProvider;

  private final qj.a_2<CityDataMapper> fourthProvider;

  public PointMapperFactory(
      qj.a_2<LocationDataMapper> firstProvider,
      qj.a_2<CategoryShortDataMapper> secondProvider,
      qj.a_2<ScheduleDataMapper> thirdProvider,
      qj.a_2<CityDataMapper> fourthProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;

    this.fourthProvider = fourthProvider;
  }

  public static PointMapperFactory create(
      qj.a_2<LocationDataMapper> firstProvider,
      qj.a_2<CategoryShortDataMapper> secondProvider,
      qj.a_2<ScheduleDataMapper> thirdProvider,
      qj.a_2<CityDataMapper> fourthProvider) {
    return new PointMapperFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static PointMapper newInstance(
      LocationDataMapper location,
      CategoryShortDataMapper category,
      ScheduleDataMapper schedule,
      CityDataMapper city) {
    return new PointMapper(location, category, schedule, city);
  }

  @Override
  public PointMapper get() {
    // Providers are called in order: location, category, schedule, city, matching the PointMapper
    // constructor.
    return newInstance(
        firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
