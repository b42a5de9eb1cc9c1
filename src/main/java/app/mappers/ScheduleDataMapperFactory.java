package app.mappers;

/**
 * Builds a new ScheduleDataMapper per get() from one ScheduleIntervalDataMapper supplied by the
 * provider.
 */
public final class ScheduleDataMapperFactory implements qj.a_2<ScheduleDataMapper> {
  private final qj.a_2<ScheduleIntervalDataMapper> provider;

  public ScheduleDataMapperFactory(qj.a_2<ScheduleIntervalDataMapper> provider) {
    this.provider = provider;
  }

  public static ScheduleDataMapperFactory create(qj.a_2<ScheduleIntervalDataMapper> provider) {
    return new ScheduleDataMapperFactory(provider);
  }

  public static ScheduleDataMapper newInstance(ScheduleIntervalDataMapper mapper) {
    return new ScheduleDataMapper(mapper);
  }

  @Override
  public ScheduleDataMapper get() {
    return newInstance(provider.get());
  }
}
