/*
 * Loads events from the database up to a configured limit and attaches their metadata rows. Events
 * with the filter's own priority are read first. The other priorities, in enum order, then fill
 * the gap until the limit is reached. One query by event id collects metadata into a map, and each
 * event with entries is replaced by a rebuilt copy carrying those name-value pairs.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.flow.ForwardingListener;

import db.h_2;
import db.s_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;

import kb.i_2;
import kb.q_2;

public final class EventMetadataLoader implements q_2.a_2 {
    public final Object loader;
    public final Object filter;

    public EventMetadataLoader(Object loader, Object filter) {
        super();
        this.loader = loader;
        this.filter = filter;
        return;
    }

    // Tops up the events with other priorities, then attaches their stored metadata.
    @Override
    public final Object apply(Object database_handler) {
        q_2 loader = (q_2) this.loader;
        s_2 filter = (s_2) this.filter;
        SQLiteDatabase db = (SQLiteDatabase)database_handler;
        kb.e_2 settings2 = loader.G;
        ArrayList<i_2> events = loader.w(db, filter, settings2.c());
        ab.d_2[] valueList = ab.d_2.values();
        int valueCount = valueList.length;
        for(int i = 0; i < valueCount; ++i) {
            ab.d_2 level = valueList[i];
            if(level != filter.d()) {
                // The remaining count is recomputed after each batch. For example, a limit of 10
                // with 7 events loaded leaves 3 for the next priority, and 0 ends the loop.
                int remains = settings2.c() - events.size();
                if(remains <= 0) {
                    break;
                }
                events.addAll(loader.w(db, filter.e(level), remains));
            }
        }
        HashMap meta_map = new HashMap();
        StringBuilder builder0 = new StringBuilder("event_id IN (");
        // Builds a comma-separated IN list from each event's b() value. For example, 4 and 9 give
        // "event_id IN (4,9)", and with no events the clause becomes "event_id IN ()".
        for(int i = 0; true; ++i) {
            if(i >= events.size()) {
                builder0.append(')');
                Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, builder0.toString(), null, null, null, null);
                q_2.C(cursor, new ForwardingListener(4, meta_map));
                ListIterator event_iter = events.listIterator();
                while(event_iter.hasNext()) {
                    Object object = event_iter.next();
                    i_2 event = (i_2)object;
                    if(meta_map.containsKey(event.b())) {
                        h_2.a_2 builder1 = event.a().i();
                        Iterator iterator = ((Set)meta_map.get(event.b())).iterator();
                        while(iterator.hasNext()) {
                            q_2.b_2 metaElem = (q_2.b_2)iterator.next();
                            builder1.a(metaElem.a, metaElem.b);
                        }
                        // set replaces the element through the iterator, so list order is kept.
                        event_iter.set(new kb.b_2(event.b(), event.c(), builder1.b()));
                    }
                }
                return events;
            }
            builder0.append(((i_2)events.get(i)).b());
            if(i < events.size() - 1) {
                builder0.append(',');
            }
        }
    }
}
