package app.mappers;

/**
 * Builds a new CompilationDataMapper per get() around a ProductShortDataMapper taken from the
 * provider on each call.
 */
public final class CompilationDataMapperFactory implements qj.a_2<CompilationDataMapper> {
  private final qj.a_2<ProductShortDataMapper> provider;

  public CompilationDataMapperFactory(qj.a_2<ProductShortDataMapper> provider) {
    this.provider = provider;
  }

  public static CompilationDataMapperFactory create(qj.a_2<ProductShortDataMapper> provider) {
    return new CompilationDataMapperFactory(provider);
  }

  public static CompilationDataMapper newInstance(ProductShortDataMapper mapper) {
    return new CompilationDataMapper(mapper);
  }

  @Override
  public CompilationDataMapper get() {
    return newInstance(provider.get());
  }
}
