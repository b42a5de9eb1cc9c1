/*
 * Builds PointMapper objects from a location, short-category, schedule and city mapper. The
 * factory stores four providers; get() resolves each one in that order and passes the results to
 * newInstance, which calls the PointMapper constructor. create and newInstance let callers build
 * the factory or the mapper directly.
 */
package app.mappers;

import javax.inject.Provider;

public final class PointMapperFactory implements Provider<PointMapper> {
  private final Provider<LocationDataMapper> firstProvider;

  private final Provider<CategoryShortDataMapper> secondProvider;

  private final Provider<ScheduleDataMapper> thirdProvider;

  private final Provider<CityDataMapper> fourthProvider;

  public PointMapperFactory(
      Provider<LocationDataMapper> firstProvider,
      Provider<CategoryShortDataMapper> secondProvider,
      Provider<ScheduleDataMapper> thirdProvider,
      Provider<CityDataMapper> fourthProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

    this.thirdProvider = thirdProvider;

    this.fourthProvider = fourthProvider;
  }

  public static PointMapperFactory create(
      Provider<LocationDataMapper> firstProvider,
      Provider<CategoryShortDataMapper> secondProvider,
      Provider<ScheduleDataMapper> thirdProvider,
      Provider<CityDataMapper> fourthProvider) {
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
    // Four provider calls per invocation and nothing kept, so two calls give two PointMapper
    // objects whose dependencies are shared only if a provider returns the same one.
    return newInstance(
        firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
