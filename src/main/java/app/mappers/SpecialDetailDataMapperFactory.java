/*
 * Builds SpecialDetailDataMapper objects around a ProductShortDataMapper resolved from the stored
 * provider on each get().
 */
package app.mappers;

import javax.inject.Provider;

public final class SpecialDetailDataMapperFactory implements Provider<SpecialDetailDataMapper> {
  private final Provider<ProductShortDataMapper> provider;

  public SpecialDetailDataMapperFactory(Provider<ProductShortDataMapper> provider) {
    this.provider = provider;
  }

  public static SpecialDetailDataMapperFactory create(Provider<ProductShortDataMapper> provider) {
    return new SpecialDetailDataMapperFactory(provider);
  }

  public static SpecialDetailDataMapper newInstance(ProductShortDataMapper mapper) {
    return new SpecialDetailDataMapper(mapper);
  }

  @Override
  public SpecialDetailDataMapper get() {
    // No caching: each call asks the provider again and constructs a separate
    // SpecialDetailDataMapper.
    return newInstance(provider.get());
  }
}
