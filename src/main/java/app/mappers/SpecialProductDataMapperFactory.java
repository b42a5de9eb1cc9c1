/*
 * Builds SpecialProductDataMapper objects, each given a ProductShortDataMapper from the stored
 * provider.
 */
package app.mappers;

import javax.inject.Provider;

public final class SpecialProductDataMapperFactory implements Provider<SpecialProductDataMapper> {
  private final Provider<ProductShortDataMapper> provider;

  public SpecialProductDataMapperFactory(Provider<ProductShortDataMapper> provider) {
    this.provider = provider;
  }

  public static SpecialProductDataMapperFactory create(Provider<ProductShortDataMapper> provider) {
    return new SpecialProductDataMapperFactory(provider);
  }

  public static SpecialProductDataMapper newInstance(ProductShortDataMapper mapper) {
    return new SpecialProductDataMapper(mapper);
  }

  @Override
  public SpecialProductDataMapper get() {
    // The provider is queried per call, so whether the short-product mapper is shared depends on
    // that provider alone.
    return newInstance(provider.get());
  }
}
