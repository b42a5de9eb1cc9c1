/*
 * Builds CompositionGroupDataMapper objects that wrap a CompositionItemDataMapper; get() fetches
 * that dependency from the provider and passes it to newInstance.
 */
package app.mappers;

import javax.inject.Provider;

public final class CompositionGroupDataMapperFactory implements Provider<CompositionGroupDataMapper> {
  private final Provider<CompositionItemDataMapper> provider;

  public CompositionGroupDataMapperFactory(Provider<CompositionItemDataMapper> provider) {
    // Stored as a provider, not a mapper, so resolving is deferred until get() and repeated on
    // each call.
    this.provider = provider;
  }

  public static CompositionGroupDataMapperFactory create(Provider<CompositionItemDataMapper> provider) {
    return new CompositionGroupDataMapperFactory(provider);
  }

  public static CompositionGroupDataMapper newInstance(CompositionItemDataMapper mapper) {
    return new CompositionGroupDataMapper(mapper);
  }

  @Override
  public CompositionGroupDataMapper get() {
    return newInstance(provider.get());
  }
}
