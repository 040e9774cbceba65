/*
 * Upserts a list of ThematicExpertEntity rows through the DAO's shared insert adapter in one
 * transaction. If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
 * back the rows already written.
 */
package app.database2;

import app.entity.ThematicExpertEntity;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReplaceThematicExpertsCallable implements Callable<Unit> {
  public final List<ThematicExpertEntity> experts;

  public final ThematicExpertDaoImpl dao;

  public ReplaceThematicExpertsCallable(final ThematicExpertDaoImpl __dao,
      final List<ThematicExpertEntity> __experts) {
    this.dao = __dao;
    this.experts = __experts;
  }

  @Override
  public final Unit call() throws Exception {
    dao.database.beginTransaction();
    try {
      dao.insertAdapter.insert(experts);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
