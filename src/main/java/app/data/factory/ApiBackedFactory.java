/*
 * Supplies CompilationRepository instances built from an ApiService and a CompilationDataMapper.
 * Both come from providers stored at construction and are resolved only when get() is called.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.CompilationDataMapper;

import ru.cynetro.mybox.data.remote.api.ApiService;

public final class ApiBackedFactory implements Provider<CompilationRepository> {
  private final Provider<ApiService> apiService;

  /**
   * Provides the CompilationDataMapper passed as the second repository argument.
   */
  private final Provider<CompilationDataMapper> dependencyProvider;

  public ApiBackedFactory(Provider<ApiService> apiService,
      Provider<CompilationDataMapper> dependencyProvider) {
    this.apiService = apiService;
    this.dependencyProvider = dependencyProvider;
  }

  public static ApiBackedFactory create(Provider<ApiService> apiService,
      Provider<CompilationDataMapper> dependencyProvider) {
    return new ApiBackedFactory(apiService, dependencyProvider);
  }

  public static CompilationRepository newInstance(ApiService service,
      CompilationDataMapper compilationDataMapper) {
    return new CompilationRepository(service, compilationDataMapper);
  }

  @Override
  public CompilationRepository get() {
    // Every call creates a fresh CompilationRepository; if either provider throws, no repository
    // is built.
    return newInstance(apiService.get(), dependencyProvider.get());
  }
}
