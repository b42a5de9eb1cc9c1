/*
 * Builds SmsRepositoryImpl from an ApiService, a SmsCodeDataMapper and a PreferencesStore. The
 * factory stores the three providers and resolves them only in get(), which hands the values to
 * newInstance in constructor order.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.SmsCodeDataMapper;
import app.prefs.PreferencesStore;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.SmsRepositoryImpl;

public final class SmsRepositoryFactory implements Provider<SmsRepositoryImpl> {
  private final Provider<ApiService> apiService;

  private final Provider<SmsCodeDataMapper> smsProvider;

  /**
   * Supplies the PreferencesStore, passed third.
   */
  private final Provider<PreferencesStore> settingsProvider;

  public SmsRepositoryFactory(Provider<ApiService> apiService,
      Provider<SmsCodeDataMapper> smsProvider, Provider<PreferencesStore> settingsProvider) {
    this.apiService = apiService;
    this.smsProvider = smsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SmsRepositoryFactory create(Provider<ApiService> apiService,
      Provider<SmsCodeDataMapper> smsProvider, Provider<PreferencesStore> settingsProvider) {
    return new SmsRepositoryFactory(apiService, smsProvider, settingsProvider);
  }

  public static SmsRepositoryImpl newInstance(ApiService service,
      SmsCodeDataMapper smsCodeDataMapper, PreferencesStore preferencesStore) {
    return new SmsRepositoryImpl(service, smsCodeDataMapper, preferencesStore);
  }

  @Override
  public SmsRepositoryImpl get() {
    // Each call resolves the three providers left to right and yields a new repository instance.
    return newInstance(apiService.get(), smsProvider.get(), settingsProvider.get());
  }
}
