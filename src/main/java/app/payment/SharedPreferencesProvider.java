/*
 * Stores three objects in untyped fields whose meaning depends on which of the four constructors
 * ran; the field names fit only the Context constructor. a() casts the fields the way the first
 * constructor stores them. It builds an r_2 from the context source's b() result and each
 * provider's a() result. With the other constructors, those casts succeed only if the stored
 * objects also have the needed types.
 */
package app.payment;

import app.interop.n2_2;
import app.interop.r_2;
import app.interop.t0_2;
import app.interop.t1_2;

import android.content.Context;
import android.content.SharedPreferences;

import app.labels.LabelSet;
import app.scheduling.Scheduler;
import app.time.Clock;
import app.ui.content.ContentLayout;
import app.ui.content.Customization;

import eh.w_2;

import j$.util.concurrent.ConcurrentHashMap;

public final class SharedPreferencesProvider implements w_2 {
    public final Object context;
    public final Object preferences;
    public final Object editor;

    public SharedPreferencesProvider(n2_2 contextSource, w_2 firstProvider, w_2 secondProvider) {
        this.context = contextSource;
        this.preferences = firstProvider;
        this.editor = secondProvider;
    }

    public SharedPreferencesProvider(Customization customization, ContentLayout appLabels, LabelSet extraLabels) {
        this.context = customization;
        this.preferences = appLabels;
        this.editor = extraLabels;
    }

    public SharedPreferencesProvider(Context context) {
        mt.k_2.h("context", context);
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE. The editor is created once here, and its changes reach
        // storage only when apply or commit is called on it.
        this.preferences = context.getSharedPreferences("ch.datatrans.shared_preferences", 0);
        this.editor = ((SharedPreferences) this.preferences).edit();
    }

    public SharedPreferencesProvider(Scheduler workerContext, Clock preferences) {
        this.context = workerContext;
        this.preferences = preferences;
        // The third slot holds a new empty ConcurrentHashMap rather than an object passed in.
        this.editor = new ConcurrentHashMap();
    }

    @Override
    public final Object a() {
        Context appContext = ((n2_2) this.context).b();
        Object first = ((w_2) this.preferences).a();
        Object second = ((w_2) this.editor).a();
        // The casts throw ClassCastException if a provider returns something other than t0_2 or
        // t1_2.
        return new r_2(appContext, (t0_2) first, (t1_2) second);
    }
}
