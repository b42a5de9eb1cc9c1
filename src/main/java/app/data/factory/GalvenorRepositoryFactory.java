/*
 * Supplies GalvenorRepositoryImpl instances built from an Android Context, which is taken from a
 * provider each time get() is called.
 */
package app.data.factory;

import android.content.Context;

import javax.inject.Provider;

import ru.cynetro.mybox.data.repository.GalvenorRepositoryImpl;

public final class GalvenorRepositoryFactory implements Provider<GalvenorRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public GalvenorRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GalvenorRepositoryFactory create(Provider<Context> contextProvider) {
    return new GalvenorRepositoryFactory(contextProvider);
  }

  public static GalvenorRepositoryImpl newInstance(Context context) {
    return new GalvenorRepositoryImpl(context);
  }

  @Override
  public GalvenorRepositoryImpl get() {
    // Builds a new repository per call; the Context is whatever contextProvider returns at that
    // moment.
    return newInstance(contextProvider.get());
  }
}
