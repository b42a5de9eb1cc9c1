/*
 * Assembles BonusesRepositoryImpl from an ApiService and two mappers, a TransactionsWithDateMapper
 * and a BonusesExpiredDateMapper. The constructor and create store the three providers unchanged.
 * get() resolves them and forwards the results to newInstance, which calls the repository
 * constructor in the same order.
 */
package app.data.factory;

import javax.inject.Provider;

import app.mappers.BonusesExpiredDateMapper;
import app.mappers.TransactionsWithDateMapper;

import ru.cynetro.mybox.data.remote.api.ApiService;
import ru.cynetro.mybox.data.repository.BonusesRepositoryImpl;

public final class BonusesRepositoryFactory implements Provider<BonusesRepositoryImpl> {
  private final Provider<ApiService> apiService;

  /**
   * Supplies the TransactionsWithDateMapper, passed second.
   */
  private final Provider<TransactionsWithDateMapper> bonusProvider;

  /**
   * Supplies the BonusesExpiredDateMapper, passed third.
   */
  private final Provider<BonusesExpiredDateMapper> settingsProvider;

  public BonusesRepositoryFactory(Provider<ApiService> apiService,
      Provider<TransactionsWithDateMapper> bonusProvider,
      Provider<BonusesExpiredDateMapper> settingsProvider) {
    this.apiService = apiService;
    this.bonusProvider = bonusProvider;
    this.settingsProvider = settingsProvider;
  }

  public static BonusesRepositoryFactory create(Provider<ApiService> apiService,
      Provider<TransactionsWithDateMapper> bonusProvider,
      Provider<BonusesExpiredDateMapper> settingsProvider) {
    return new BonusesRepositoryFactory(apiService, bonusProvider, settingsProvider);
  }

  public static BonusesRepositoryImpl newInstance(ApiService service,
      TransactionsWithDateMapper transactionsWithDateMapper,
      BonusesExpiredDateMapper bonusesExpiredDateMapper) {
    return new BonusesRepositoryImpl(service, transactionsWithDateMapper, bonusesExpiredDateMapper);
  }

  @Override
  public BonusesRepositoryImpl get() {
    // Resolves apiService, bonusProvider and settingsProvider in that order and returns a new
    // repository on each call. The constructor does not check its arguments, so a null provider
    // field throws NullPointerException here rather than earlier.
    return newInstance(apiService.get(), bonusProvider.get(), settingsProvider.get());
  }
}
