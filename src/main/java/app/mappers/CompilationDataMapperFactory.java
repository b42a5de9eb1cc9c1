/*
 * Builds CompilationDataMapper objects, each wrapping a ProductShortDataMapper. create stores a
 * provider, get() resolves it, and newInstance takes a ready mapper.
 */
package app.mappers;

import javax.inject.Provider;

public final class CompilationDataMapperFactory implements Provider<CompilationDataMapper> {
  private final Provider<ProductShortDataMapper> provider;

  public CompilationDataMapperFactory(Provider<ProductShortDataMapper> provider) {
    this.provider = provider;
  }

  public static CompilationDataMapperFactory create(Provider<ProductShortDataMapper> provider) {
    return new CompilationDataMapperFactory(provider);
  }

  public static CompilationDataMapper newInstance(ProductShortDataMapper mapper) {
    return new CompilationDataMapper(mapper);
  }

  @Override
  public CompilationDataMapper get() {
    // Queries the provider on every call rather than holding one product mapper for the factory's
    // life.
    return newInstance(provider.get());
  }
}
