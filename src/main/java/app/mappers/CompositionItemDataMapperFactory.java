/*
 * Supplies CompositionItemDataMapper objects, which need no constructor arguments, from one shared
 * field-less factory.
 */
package app.mappers;

import javax.inject.Provider;

public final class CompositionItemDataMapperFactory implements Provider<CompositionItemDataMapper> {
  private static final class InstanceHolder {
    /**
     * Created on the first getInstance() call when the JVM initializes this holder, and only then.
     */
    private static final CompositionItemDataMapperFactory INSTANCE = new CompositionItemDataMapperFactory();
  }

  public static CompositionItemDataMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CompositionItemDataMapper newInstance() {
    return new CompositionItemDataMapper();
  }

  @Override
  public CompositionItemDataMapper get() {
    return newInstance();
  }
}
