// Stand-in for Klarna's mobile SDK (not served here): the callback that KlarnaPaymentView reports to.
package com.klarna.mobile.sdk.api.payments;

/** Receives the payment view's steps; every step has an empty default. */
public interface KlarnaPaymentViewCallback {
    default void onInitialized(KlarnaPaymentView view) {
    }

    default void onAuthorized(KlarnaPaymentView view, boolean approved, String authToken, Boolean finalizedRequired) {
    }
}
