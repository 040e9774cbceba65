/*
 * Records a user property under its UA and G4 names in the tracker's global parameters, which
 * later events copy into their bundles. It can also set both names as Firebase user properties.
 */
package app.deeplink;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.ConcurrentHashMap;
import logging.Logger2;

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
        ConcurrentHashMap<String, String> concurrentHashMap = this.this$0.getGlobalParams();
        // ConcurrentHashMap rejects null values, so a null value is stored as an empty string;
        // Firebase still receives the raw value, null included.
        concurrentHashMap.put(this.$uaProp, this.$value == null ? "" : this.$value);
        concurrentHashMap.put(this.$g4Prop, this.$value != null ? this.$value : "");
        if (this.$logFirebase) {
            FirebaseAnalytics analytics = this.this$0.getAnalytics();
            analytics.setUserProperty(this.$uaProp, this.$value);
            analytics.setUserProperty(this.$g4Prop, this.$value);
        }
    }
}
