/*
 * Inserts a whole list of push topic kinds through the repository's insertion adapter inside one
 * transaction, and returns Unit once it commits.
 */
package app.database2;

import app.entity.PushTopicKindEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class PushTopicKindReplacement implements Callable
{
    public final PushTopicRepository repository;
    public final List<PushTopicKindEntity> kinds;

    public PushTopicKindReplacement(PushTopicRepository repository, ArrayList<PushTopicKindEntity> kinds) {
        this.repository = repository;
        this.kinds = kinds;
    }

    public final Object call() {
        final RoomDatabase db = this.repository.db;
        db.beginTransaction();
        try {
            this.repository.kindInsertion.insert((List)this.kinds);
            // Marking success before endTransaction commits the batch. If insert throws, this line
            // is skipped and endTransaction rolls back every row of the batch.
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            db.endTransaction();
        }
    }
}
