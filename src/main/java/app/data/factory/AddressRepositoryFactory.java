/*
 * Builds AddressRepositoryImpl objects from three injected providers: an ApiService, an
 * AddressDataMapper and an AddressHintDataMapper. The constructor and create only store the
 * providers, and nothing is resolved at that point. When get() runs, it pulls one value from each
 * provider and hands them to newInstance, which calls the repository constructor.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.AddressDataMapper;
import app.mappers.AddressHintDataMapper;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.AddressRepositoryImpl;

public final class AddressRepositoryFactory implements Provider<AddressRepositoryImpl> {
  private final Provider<ApiService> apiService;

  private final Provider<AddressDataMapper> addressProvider;

  /**
   * Supplies the AddressHintDataMapper, the third repository constructor argument.
   */
  private final Provider<AddressHintDataMapper> settingsProvider;

  public AddressRepositoryFactory(Provider<ApiService> apiService,
      Provider<AddressDataMapper> addressProvider,
      Provider<AddressHintDataMapper> settingsProvider) {
    this.apiService = apiService;
    this.addressProvider = addressProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AddressRepositoryFactory create(Provider<ApiService> apiService,
      Provider<AddressDataMapper> addressProvider,
      Provider<AddressHintDataMapper> settingsProvider) {
    return new AddressRepositoryFactory(apiService, addressProvider, settingsProvider);
  }

  public static AddressRepositoryImpl newInstance(ApiService service,
      AddressDataMapper addressDataMapper, AddressHintDataMapper addressHintDataMapper) {
    return new AddressRepositoryImpl(service, addressDataMapper, addressHintDataMapper);
  }

  @Override
  public AddressRepositoryImpl get() {
    // Each call resolves all three providers in argument order and builds a new repository; no
    // instance is cached here.
    return newInstance(apiService.get(), addressProvider.get(), settingsProvider.get());
  }
}
