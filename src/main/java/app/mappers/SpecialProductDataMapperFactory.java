package app.mappers;

/**
 * Builds a new SpecialProductDataMapper per get(). Its ProductShortDataMapper comes from the
 * provider on each call.
 */
public final class SpecialProductDataMapperFactory implements qj.a_2<SpecialProductDataMapper> {
  private final qj.a_2<ProductShortDataMapper> provider;

  public SpecialProductDataMapperFactory(qj.a_2<ProductShortDataMapper> provider) {
    this.provider = provider;
  }

  public static SpecialProductDataMapperFactory create(qj.a_2<ProductShortDataMapper> provider) {
    return new SpecialProductDataMapperFactory(provider);
  }

  public static SpecialProductDataMapper newInstance(ProductShortDataMapper mapper) {
    return new SpecialProductDataMapper(mapper);
  }

  @Override
  public SpecialProductDataMapper get() {
    return newInstance(provider.get());
  }
}
