/*
 * Builds HDEChatRepositoryImpl from an HDEApiService and an HDEInitDataMapper, using HDEApiService
 * where the ApiService-based factories use ApiService. Both providers are resolved only in get(),
 * which forwards the values to newInstance.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.HDEInitDataMapper;

import ru.cynetro.mybox.data.remote.api.HDEApiService;
import ru.cynetro.mybox.data.repository.HDEChatRepositoryImpl;

public final class HDEChatRepositoryFactory implements Provider<HDEChatRepositoryImpl> {
  /**
   * Holds a provider of HDEApiService, not ApiService, even though the field name matches other
   * factories.
   */
  private final Provider<HDEApiService> apiService;

  private final Provider<HDEInitDataMapper> chatProvider;

  public HDEChatRepositoryFactory(Provider<HDEApiService> apiService,
      Provider<HDEInitDataMapper> chatProvider) {
    this.apiService = apiService;
    this.chatProvider = chatProvider;
  }

  public static HDEChatRepositoryFactory create(Provider<HDEApiService> apiService,
      Provider<HDEInitDataMapper> chatProvider) {
    return new HDEChatRepositoryFactory(apiService, chatProvider);
  }

  public static HDEChatRepositoryImpl newInstance(HDEApiService service,
      HDEInitDataMapper hdeInitDataMapper) {
    return new HDEChatRepositoryImpl(service, hdeInitDataMapper);
  }

  @Override
  public HDEChatRepositoryImpl get() {
    // Each call builds a new repository from freshly resolved providers.
    return newInstance(apiService.get(), chatProvider.get());
  }
}
