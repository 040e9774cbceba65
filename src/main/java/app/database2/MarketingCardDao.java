/*
 * Room data-access object for the marketing_cards table. The constructor builds one
 * insert-or-replace adapter and two shared statements, and they are reused for the life of the
 * object. Reads go through query objects: either as LiveData that re-runs whenever the table is
 * invalidated, or as a one-shot coroutine read. Each write is wrapped in a Callable and run by
 * CoroutinesRoom with its transaction flag set. Media types are stored as their enum constant
 * names and mapped back by the two static converters.
 */
package app.database2;

import app.converters.Converters;
import app.converters.JsonMapConverter;
import app.entity.MarketingCardEntity;

import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;

import ch.altetor.api.json.MarketingCard;

import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import kotlin.Unit;

public final class MarketingCardDao implements MarketingService {

    public final RoomDatabase database;
    public final Converters typeConverters = new Converters();
    /**
     * The Gson instance inside this converter serializes the live map into column 11 when a card
     * is inserted.
     */
    public final JsonMapConverter gson = new JsonMapConverter();
    /**
     * Shared with MarketingCardInsertTask, which calls insert on it inside its own transaction.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Shared statements are compiled by Room and reused across calls, so each user must acquire
     * one and release it afterwards.
     */
    public final MarketingCardUpdateQuery updateQuery;
    public final MarketingCardDismissQuery dismissQuery;

    public MarketingCardDao(RoomDatabase database) {
        this.database = database;

        // The binding indexes below are 1-based and must follow the column order in the SQL. With
        // OR REPLACE, a conflicting row is overwritten instead of raising an error.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `marketing_cards` (`id`,`title`,`subtitle`,`redirectUrl`,`mediaType`,`mediaUrl`,`ratio`,`showSoundButton`,`stopAt`,`dismissed`,`live`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object obj) {
                MarketingCardEntity entity = (MarketingCardEntity) obj;
                if (entity.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.id);
                }
                if (entity.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.title);
                }
                if (entity.subtitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.subtitle);
                }
                if (entity.redirectUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.redirectUrl);
                }
                if (entity.mediaType == null) {
                    stmt.bindNull(5);
                } else {
                    // The enum is stored as its constant name, so MediaType.VIDEO is written as
                    // "VIDEO".
                    stmt.bindString(5, mediaTypeToString(MarketingCardDao.this, entity.mediaType));
                }
                if (entity.mediaUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.mediaUrl);
                }
                if (entity.ratio == null) {
                    stmt.bindNull(7);
                } else {
                    // The Float is widened to double for SQLite, so 1.5f is bound as 1.5.
                    stmt.bindDouble(7, entity.ratio.floatValue());
                }

                // A nullable Boolean becomes an SQLite integer: true gives 1, false gives 0, and
                // null gives NULL.
                Integer _tmp;
                if (entity.showSoundButton == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.showSoundButton.booleanValue() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp.intValue());
                }

                // stopAt is stored as text through String.valueOf rather than through the type
                // converters.
                stmt.bindString(9, String.valueOf(entity.stopAt));
                // dismissed is a primitive, so column 10 is always bound, as 1 or 0.
                stmt.bindLong(10, (long) (entity.dismissed ? 1 : 0));
                // The live map is serialized to a JSON string. Column 11 is bound as NULL when no
                // string is produced.
                String jsonString = gson.gson.toJson(entity.live);
                if (jsonString == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, jsonString);
                }
            }
        };
        this.updateQuery = new MarketingCardUpdateQuery(database);
        this.dismissQuery = new MarketingCardDismissQuery(database);
    }

    /**
     * Maps the enum to its stored text, and null passes through as null. The default branch throws
     * if a constant has no case here.
     */
    public static String mediaTypeToString(MarketingCardDao dao, MarketingCard.MediaType mediaType) {
        String result;
        if (mediaType == null) {
            result = null;
        } else {
            switch(mediaType) {
                case IMAGE:
                    result = "IMAGE";
                    break;
                case VIDEO:
                    result = "VIDEO";
                    break;
                case LIVE:
                    result = "LIVE";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + mediaType);
            }
        }

        return result;
    }

    /**
     * The inverse of mediaTypeToString. Matching is exact and case-sensitive, so "video" throws
     * IllegalArgumentException.
     */
    public static MarketingCard.MediaType stringToMediaType(MarketingCardDao dao, String mediaType) {
        MarketingCard.MediaType result;
        if (mediaType == null) {
            result = null;
        } else {
            switch(mediaType) {
                case "IMAGE":
                    result = MarketingCard.MediaType.IMAGE;
                    break;
                case "VIDEO":
                    result = MarketingCard.MediaType.VIDEO;
                    break;
                case "LIVE":
                    result = MarketingCard.MediaType.LIVE;
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + mediaType);
            }
        }

        return result;
    }

    @Override
    public LiveData<List<MarketingCardEntity>> observeMarketingCards() {
        // Rows are kept only when dismissed differs from the text 'true', which is the value
        // MarketingCardDismissQuery writes. The LiveData watches marketing_cards, so any write to
        // that table re-runs MarketingCardQuery2.
        String sql = "SELECT * FROM marketing_cards WHERE dismissed != 'true' ORDER BY id ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"marketing_cards"}, false, new MarketingCardQuery2(this, _statement));
    }


    @Override
    public Object refreshMarketingCards(Continuation<? super List<MarketingCardEntity>> createMarketingCardContinuation) {
        // This is a one-shot read of every row, dismissed ones included. The CancellationSignal
        // lets the read stop when the coroutine is cancelled.
        String sql = "SELECT * FROM marketing_cards ORDER BY id";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new MarketingCardQuery(this, _statement), createMarketingCardContinuation);
    }


    @Override
    public Object updateMarketingCard(MarketingCardEntity newCard, Continuation<Object> continuation) {
        // Writes the whole entity through the insert-or-replace adapter, so every column of a
        // matching row is overwritten.
        Callable callable = new MarketingCardInsertTask(this, newCard);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }


    @Override
    public Object deleteMarketingCard(String id, Continuation<? super Unit> continuation) {
        // Does not remove the row: it runs dismissQuery to flag the card as dismissed. If the
        // update throws, endTransaction rolls back, and the finally block always returns the
        // statement for reuse.
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                SupportSQLiteStatement _stmt = dismissQuery.acquire();
                if (id == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, id);
                }
                database.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    dismissQuery.release(_stmt);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object saveMarketingCards(List<String> items, Continuation<Object> continuation) {
        // The id list is handed to MarketingCardDeleteCallable and run as a write through
        // CoroutinesRoom.
        Callable callable = new MarketingCardDeleteCallable(this, items);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }


    @Override
    public Object createMarketingCard(String id, String title, String redirectUrl, String subtitle, MarketingCard.MediaType mediaType, String mediaUrl, Float ratio, Boolean showSoundButton, DateTime stopAt, Map<?, ?> extraFields, Continuation<Object> continuation) {
        // The constructor takes id as its last argument, not its first, so the order differs from
        // this method's parameters.
        Callable callable =
                new MarketingCardInsert(this, title, redirectUrl, subtitle, mediaType, mediaUrl, ratio, showSoundButton, stopAt, extraFields, id);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
