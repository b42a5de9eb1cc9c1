package app.mappers;

/**
 * Builds a new TransactionsWithDateMapper per get() around the TransactionMapper from the
 * provider.
 */
public final class TransactionsWithDateMapperFactory implements qj.a_2<TransactionsWithDateMapper> {
  private final qj.a_2<TransactionMapper> provider;

  public TransactionsWithDateMapperFactory(qj.a_2<TransactionMapper> provider) {
    this.provider = provider;
  }

  public static TransactionsWithDateMapperFactory create(qj.a_2<TransactionMapper> provider) {
    return new TransactionsWithDateMapperFactory(provider);
  }

  public static TransactionsWithDateMapper newInstance(TransactionMapper transactionMapper) {
    return new TransactionsWithDateMapper(transactionMapper);
  }

  @Override
  public TransactionsWithDateMapper get() {
    return newInstance(provider.get());
  }
}
