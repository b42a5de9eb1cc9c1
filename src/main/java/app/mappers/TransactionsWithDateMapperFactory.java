/*
 * Builds TransactionsWithDateMapper objects around a TransactionMapper that the stored provider
 * supplies when get() runs.
 */
package app.mappers;

import javax.inject.Provider;

public final class TransactionsWithDateMapperFactory implements Provider<TransactionsWithDateMapper> {
  private final Provider<TransactionMapper> provider;

  public TransactionsWithDateMapperFactory(Provider<TransactionMapper> provider) {
    this.provider = provider;
  }

  public static TransactionsWithDateMapperFactory create(Provider<TransactionMapper> provider) {
    return new TransactionsWithDateMapperFactory(provider);
  }

  public static TransactionsWithDateMapper newInstance(TransactionMapper transactionMapper) {
    return new TransactionsWithDateMapper(transactionMapper);
  }

  @Override
  public TransactionsWithDateMapper get() {
    // Each call resolves the provider again, so the lifetime of the transaction mapper is decided
    // by that provider.
    return newInstance(provider.get());
  }
}
