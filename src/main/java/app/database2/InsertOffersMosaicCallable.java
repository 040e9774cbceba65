package app.database2;

import kotlin.Unit;
import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Passes the whole list to offerInsertion.insert() in a single call between c() and m(). If f() throws,
 * q() is skipped and the exception leaves call().
 */
public final class InsertOffersMosaicCallable implements Callable {
    public final OfferRepository dao;
    public final List items;

    public InsertOffersMosaicCallable(OfferRepository offerRepository_Impl, List list) {
        this.dao = offerRepository_Impl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        OfferRepository offerRepository_Impl = this.dao;
        RoomDatabase database = offerRepository_Impl.db;
        database.beginTransaction();
        try {
            offerRepository_Impl.offerInsertion.insert((List) this.items);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
