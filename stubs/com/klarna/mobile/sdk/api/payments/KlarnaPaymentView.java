// Stand-in for Klarna's mobile SDK (not served here): a plain view that takes the session token and
// answers every authorization as not approved (unpaid), unless a test's own call sets an approval.
package com.klarna.mobile.sdk.api.payments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class KlarnaPaymentView extends FrameLayout {
    /** Set only by a test: the auth token the next authorization approves with; null = unpaid. */
    public static String approvedAuthTokenForTests;

    private final List<KlarnaPaymentViewCallback> callbacks = new ArrayList<>();
    private String category;
    private String clientToken;

    public KlarnaPaymentView(Context context) {
        super(context);
    }

    public KlarnaPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void registerPaymentViewCallback(KlarnaPaymentViewCallback callback) {
        callbacks.add(callback);
    }

    public void initialize(String clientToken, String returnUrl) {
        this.clientToken = clientToken;
        for (KlarnaPaymentViewCallback callback : callbacks) {
            callback.onInitialized(this);
        }
    }

    public void authorize(boolean autoFinalize, String sessionData) {
        String token = clientToken == null ? null : approvedAuthTokenForTests;
        for (KlarnaPaymentViewCallback callback : callbacks) {
            callback.onAuthorized(this, token != null, token, null);
        }
    }
}
