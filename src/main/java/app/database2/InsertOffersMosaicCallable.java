package app.database2;

import kotlin.Unit;
import o6.t_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Passes the whole list to offerInsertion.f() in a single call between c() and m(). If f() throws,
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
        t_2 database = offerRepository_Impl.db;
        database.c();
        try {
            offerRepository_Impl.offerInsertion.f((List) this.items);
            database.q();
            return Unit.INSTANCE;
        } finally {
            database.m();
        }
    }
}
