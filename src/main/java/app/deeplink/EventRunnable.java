/*
 * Sends one analytics event as up to two Firebase events built from the same parameters. A UA
 * bundle and a G4 bundle each get the tracker's page category and every global parameter, and
 * missing common parameters are reported in a warning. The UA event is then logged. When the event
 * has a non-blank Firebase name, a G4 event follows with its service marker and a normalized
 * selector type.
 */
package app.deeplink;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import logging.Logger2;

public final class EventRunnable implements Runnable {
    public final AnalyticsTracker.EventName $event;

    public final AnalyticsTracker.EventParams $vars;

    public final AnalyticsTracker this$0;

    public EventRunnable(AnalyticsTracker.EventParams $vars, AnalyticsTracker $owner, AnalyticsTracker.EventName $event) {
        this.$vars = $vars;
        this.this$0 = $owner;
        this.$event = $event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bundle uaBundle = this.$vars.getFirebaseParams();
        uaBundle.putString("pageCategory", this.this$0.getPageCategory());
        Bundle g4Bundle = this.$vars.getSegmentParams();
        g4Bundle.putString("page_category", this.this$0.getPageCategory());
        // Global parameters are written after the page category, so a global entry with the same
        // key overwrites it.
        for (Map.Entry<String, String> stringStringEntry : this.this$0.getGlobalParams().entrySet()) {
            uaBundle.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
            g4Bundle.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        ArrayList paramNameList = this.$event.getCommonParams();
        // Every parameter of the event has to be present in the G4 bundle.
        boolean allPresent = true;
        for (Object item : paramNameList) {
            AnalyticsTracker.ParamName paramName = (AnalyticsTracker.ParamName) item;
            uaBundle.containsKey(paramName.getParamKey());
            if (!g4Bundle.containsKey(paramName.getFirebaseParamKey())) {
                allPresent = false;
                break;
            }
        }
        // The warning lists the UA keys absent from the UA bundle; with an empty UA bundle every
        // key counts as missing. The event is still sent either way.
        if (!allPresent) {
            ArrayList uaKeys = new ArrayList(paramNameList.size());
            for (Object item : paramNameList) {
                uaKeys.add(((AnalyticsTracker.ParamName) item).getParamKey());
            }
            Set<String> keySet = uaBundle.keySet();
            Collection collection2 = keySet;
            List missing;
            if (collection2.isEmpty()) {
                missing = CollectionsKt.toList(uaKeys);
            } else {
                ArrayList notFound = new ArrayList();
                for (Object key : uaKeys) {
                    if (!collection2.contains(key)) {
                        notFound.add(key);
                    }
                }
                missing = notFound;
            }
            Logger2.SINK.warn("Logging event: Missing some variable(s) for " + this.$event + " (" + missing + ")");
        }
        Logger2.SINK.debug(this.$event + ": " + uaBundle);
        // The service marker is stripped from both bundles before logging, so the UA event never
        // carries it and the G4 bundle carries only the value set below.
        uaBundle.remove("analytics_service");
        g4Bundle.remove("analytics_service");
        String uaName = this.$event.getEventName();
        FirebaseAnalytics analytics = this.this$0.getAnalytics();
        analytics.logEvent(uaName, uaBundle);
        String g4Name = this.$event.getFirebaseName();
        // A blank Firebase name means the event has no G4 counterpart, and only the UA event is
        // sent.
        if (!StringsKt.isBlank(g4Name)) {
            g4Bundle.putString("analytics_service", "android_g4");
            // Known selector types are rewritten in snake case, e.g. VS_x2_MonoEntryPoint becomes
            // vs_x2_mono_entry_point. Any other string becomes none, and a null value is stored
            // back as null.
            if (g4Bundle.containsKey("variant_selector_type")) {
                String selectorType = g4Bundle.getString("variant_selector_type");
                String normalized;
                if (selectorType == null) {
                    normalized = null;
                } else if (selectorType.equals("VS_x2_MultiEntryPoint")) {
                    normalized = "vs_x2_multi_entry_point";
                } else if (selectorType.equals("VS_x2_MonoEntryPoint")) {
                    normalized = "vs_x2_mono_entry_point";
                } else {
                    normalized = "none";
                }
                g4Bundle.putString("variant_selector_type", normalized);
            }
            analytics.logEvent(g4Name, g4Bundle);
        }
    }
}
