package app.mappers;

/**
 * Builds a new CompositionGroupDataMapper per get(). The item mapper comes from the provider on
 * each call, never from a stored instance.
 */
public final class CompositionGroupDataMapperFactory implements qj.a_2<CompositionGroupDataMapper> {
  private final qj.a_2<CompositionItemDataMapper> provider;

  public CompositionGroupDataMapperFactory(qj.a_2<CompositionItemDataMapper> provider) {
    this.provider = provider;
  }

  public static CompositionGroupDataMapperFactory create(qj.a_2<CompositionItemDataMapper> provider) {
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
