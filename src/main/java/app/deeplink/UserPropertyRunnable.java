package app.deeplink;

import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import j$.util.concurrent.ConcurrentHashMap;
import logging.Logger2;

/**
 * Stores one value under both the UA and the G4 property names in the tracker's global params, and
 * optionally sends it to Firebase.
 */
public final class UserPropertyRunnable implements Runnable {
    public final String $g4Prop;

    public final String $uaProp;

    public final String $value;

    public final AnalyticsTracker this$0;

    public final boolean $logFirebase;

    public UserPropertyRunnable(String $uaProp, String $g4Prop, String $value, AnalyticsTracker $owner, boolean $forceFirebase) {
        this.$uaProp = $uaProp;
        this.$g4Prop = $g4Prop;
        this.$value = $value;
        this.this$0 = $owner;
        this.$logFirebase = $forceFirebase;
    }

    @Override
    public final void run() {
        Logger2.SINK.debug(this.$uaProp + "/" + this.$g4Prop + ": " + this.$value);
        ConcurrentHashMap<String, String> concurrentHashMap = this.this$0.globalParams;
        // A null value is stored as "", because ConcurrentHashMap rejects null values. Firebase
        // still receives the raw value, which may be null.
        concurrentHashMap.put(this.$uaProp, this.$value == null ? "" : this.$value);
        concurrentHashMap.put(this.$g4Prop, this.$value != null ? this.$value : "");
        // Firebase is updated only when the flag is set. The global params are updated on every
        // run.
        if (this.$logFirebase) {
            FirebaseAnalytics analytics = this.this$0.analytics;
            l2_2 measurement = analytics.a;
            measurement.d(new c2_2(measurement, null, this.$uaProp, this.$value, false));
            l2_2 measurement2 = analytics.a;
            measurement2.d(new c2_2(measurement2, null, this.$g4Prop, this.$value, false));
        }
    }
}
