/*
 * Supplies ScheduleIntervalDataMapper objects, which take no dependencies, via one shared
 * field-less factory.
 */
package app.mappers;

import javax.inject.Provider;

public final class ScheduleIntervalDataMapperFactory implements Provider<ScheduleIntervalDataMapper> {
  private static final class InstanceHolder {
    /**
     * Created once, when the holder class is first initialized by a getInstance() call.
     */
    private static final ScheduleIntervalDataMapperFactory INSTANCE = new ScheduleIntervalDataMapperFactory();
  }

  public static ScheduleIntervalDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleIntervalDataMapper newInstance() {
    return new ScheduleIntervalDataMapper();
  }

  @Override
  public ScheduleIntervalDataMapper get() {
    return newInstance();
  }
}
