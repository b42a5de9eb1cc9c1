/*
 * Builds ScheduleDataMapper objects, each wrapping a ScheduleIntervalDataMapper that the stored
 * provider supplies.
 */
package app.mappers;

import javax.inject.Provider;

public final class ScheduleDataMapperFactory implements Provider<ScheduleDataMapper> {
  private final Provider<ScheduleIntervalDataMapper> provider;

  public ScheduleDataMapperFactory(Provider<ScheduleIntervalDataMapper> provider) {
    this.provider = provider;
  }

  public static ScheduleDataMapperFactory create(Provider<ScheduleIntervalDataMapper> provider) {
    return new ScheduleDataMapperFactory(provider);
  }

  public static ScheduleDataMapper newInstance(ScheduleIntervalDataMapper mapper) {
    return new ScheduleDataMapper(mapper);
  }

  @Override
  public ScheduleDataMapper get() {
    // Resolves the interval mapper on every call instead of once, so nothing is held between
    // calls.
    return newInstance(provider.get());
  }
}
