/*
 * Stand-in for AppsFlyer's optional licence-verification add-on (com.appsflyer.lvl, not served here). The AppsFlyer
 * SDK calls checkLicense when it finds the add-on; this stand-in has no licence server, so every check fails.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("no licence server"));
    }
}
