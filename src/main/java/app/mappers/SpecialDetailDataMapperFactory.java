package app.mappers;

/**
 * Builds a new SpecialDetailDataMapper per get() from the ProductShortDataMapper provider, calling
 * it once per build.
 */
public final class SpecialDetailDataMapperFactory implements qj.a_2<SpecialDetailDataMapper> {
  private final qj.a_2<ProductShortDataMapper> provider;

  public SpecialDetailDataMapperFactory(qj.a_2<ProductShortDataMapper> provider) {
    this.provider = provider;
  }

  public static SpecialDetailDataMapperFactory create(qj.a_2<ProductShortDataMapper> provider) {
    return new SpecialDetailDataMapperFactory(provider);
  }

  public static SpecialDetailDataMapper newInstance(ProductShortDataMapper mapper) {
    return new SpecialDetailDataMapper(mapper);
  }

  @Override
  public SpecialDetailDataMapper get() {
    return newInstance(provider.get());
  }
}
