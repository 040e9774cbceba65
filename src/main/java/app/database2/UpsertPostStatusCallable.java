/*
 * Inserts or replaces one PostStatusEntity with PostStatusDaoImpl's adapter inside a transaction.
 * If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls it back.
 */
package app.database2;

import app.entity.PostStatusEntity;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpsertPostStatusCallable implements Callable<Unit> {
  public final PostStatusEntity status;

  public final PostStatusDaoImpl dao;

  public UpsertPostStatusCallable(final PostStatusDaoImpl __dao, final PostStatusEntity __status) {
    this.dao = __dao;
    this.status = __status;
  }

  @Override
  public final Unit call() throws Exception {
    dao.database.beginTransaction();
    try {
      dao.insertAdapter.insert(status);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
