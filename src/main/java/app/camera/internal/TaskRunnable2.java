/*
 * A Runnable whose `kind` picks one action on `target`. The actions are: cancelling a capture
 * callback, telling each synced session it has finished, calling a() on a camera object, executing
 * pending work, requesting an app-indexing session, or releasing a DRM session reference once. For
 * app indexing, it sends device and locale info to the server and turns indexing on or off from
 * the reply.
 */
package app.camera.internal;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import capture.CaptureCallback;
import checks.Intrinsics;
import app.fensatix.FensaTix;
import indexing.AppIndexing;
import indexing.ViewIndexer;
import platform.AttributionInfo;
import platform.SdkUtils;
import sdk.ApiRequest;
import sdk.AppState;
import settings.Config;
import work.PendingWork;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Used only by case 4, which clears it when the reply does not enable indexing.
        boolean enabled = true;
        switch (this.kind) {
            case 0:
                ((CaptureCallback) this.target).onCaptureCancelled();
                return;
            case 1:
                Set set = (LinkedHashSet) this.target;
                int mode = SessionRepository$Callback.MODE;
                // The set is a LinkedHashSet, so sessions are notified in the order they were
                // added.
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    SyncedSession session = (SyncedSession) it.next();
                    session.getStateCallback().onSessionFinished(session);
                }
                return;
            case 2:
                ((androidx.camera.core.n_2) this.target).a();
                return;
            case 3:
                PendingWork.execute((PendingWork) this.target);
                return;
            case 4:
                String applicationId = (String) this.target;
                AppIndexing appIndexing = AppIndexing.INSTANCE;
                // A guarded indexing class skips the request entirely, leaving every indexing
                // state unchanged.
                if (FensaTix.isGuarded(AppIndexing.class)) {
                    return;
                }
                try {
                    Bundle bundle = new Bundle();
                    Context context = AppState.getContext();
                    AttributionInfo shared = AttributionInfo.SHARED;
                    AttributionInfo attribution = AttributionInfo.Factory.fromContext(context);
                    // The extinfo array always has five entries in a fixed order: device model or
                    // "", attribution identifier or "", the literal "0", "1" or "0" from
                    // Config.isActive(), and language_country.
                    JSONArray jSONArray = new JSONArray();
                    String str = Build.MODEL;
                    if (str == null) {
                        str = "";
                    }
                    jSONArray.put(str);
                    if ((attribution == null ? null : attribution.getIdentifier()) != null) {
                        jSONArray.put(attribution.getIdentifier());
                    } else {
                        jSONArray.put("");
                    }
                    jSONArray.put("0");
                    jSONArray.put(Config.isActive() ? "1" : "0");
                    SdkUtils sdkUtils = SdkUtils.INSTANCE;
                    Locale locale = null;
                    try {
                        // Any failure reading the context's locale falls through to
                        // Locale.getDefault(). For English in the US the last entry is "en_US".
                        locale = AppState.getContext().getResources().getConfiguration().locale;
                    } catch (Exception unused) {
                    }
                    if (locale == null) {
                        locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue("getDefault()", locale);
                    }
                    jSONArray.put(locale.getLanguage() + '_' + locale.getCountry());
                    String string = jSONArray.toString();
                    Intrinsics.checkNotNullExpressionValue("extInfoArray.toString()", string);
                    bundle.putString("device_session_id", AppIndexing.getDeviceSessionId());
                    bundle.putString("extinfo", string);
                    String tag = ApiRequest.TAG;
                    // For an application id of 123, the path is "123/app_indexing_session".
                    String path = String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[]{applicationId}, 1));
                    Intrinsics.checkNotNullExpressionValue("java.lang.String.format(locale, format, *args)", path);
                    JSONObject response = ApiRequest.Factory.create(path, bundle, null).execute().json;
                    AtomicBoolean atomicBoolean = AppIndexing.indexingEnabled;
                    // Indexing is enabled only when a reply exists and its is_app_indexing_enabled
                    // is true. A missing key counts as false.
                    if (response == null || !response.optBoolean("is_app_indexing_enabled", false)) {
                        enabled = false;
                    }
                    atomicBoolean.set(enabled);
                    // When disabled, the session id is cleared. When enabled, an existing indexer
                    // is started.
                    if (!AppIndexing.indexingEnabled.get()) {
                        AppIndexing.sessionId = null;
                    } else {
                        ViewIndexer indexer = AppIndexing.indexer;
                        if (indexer != null) {
                            indexer.start();
                        }
                    }
                    // requestPending is cleared only on the normal path. A throwable skips this
                    // line and is recorded through markCrashed.
                    AppIndexing.requestPending = false;
                    return;
                } catch (Throwable throwable) {
                    FensaTix.markCrashed(AppIndexing.class, throwable);
                    return;
                }
            default:
                DefaultDrmSessionManager.c_2 reference = (DefaultDrmSessionManager.c_2) this.target;
                // F marks the reference as released. The first run releases the DRM session with
                // D, removes the reference from its owner's collection, and sets F, so later runs
                // do nothing.
                if (!reference.F) {
                    DrmSession drmSession = reference.E;
                    if (drmSession != null) {
                        drmSession.r(reference.D);
                    }
                    reference.this$0.n.remove(reference);
                    reference.F = true;
                }
                return;
        }
    }
}
