/*
 * Supplies TransactionMapper objects with no dependencies; get() builds a new mapper on each call.
 */
package app.mappers;

import javax.inject.Provider;

public final class TransactionMapperFactory implements Provider<TransactionMapper> {
  private static final class InstanceHolder {
    /**
     * Holder idiom: initialized once, on first access through getInstance().
     */
    private static final TransactionMapperFactory INSTANCE = new TransactionMapperFactory();
  }

  public static TransactionMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static TransactionMapper newInstance() {
    return new TransactionMapper();
  }

  @Override
  public TransactionMapper get() {
    return newInstance();
  }
}
