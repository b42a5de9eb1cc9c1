package app.mappers;

public final class AppVersionInfoDataMapperFactory implements qj.a_2<AppVersionInfoDataMapper> {
  /**
   * Lazily created single factory held by the nested class.
   */
  private static final class InstanceHolder {
    private static final AppVersionInfoDataMapperFactory INSTANCE = new AppVersionInfoDataMapperFactory();
  }

  public static AppVersionInfoDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AppVersionInfoDataMapper newInstance() {
    return new AppVersionInfoDataMapper();
  }

  /**
   * No dependencies; each call builds a new mapper.
   */
  @Override
  public AppVersionInfoDataMapper get() {
    return newInstance();
  }
}
