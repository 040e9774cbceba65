package app.klarna;

import com.klarna.mobile.sdk.api.payments.KlarnaPaymentViewCallback;

/**
 * Implements the Klarna payment view callback and adds nothing of its own.
 */
public final class KlarnaViewCallback implements KlarnaPaymentViewCallback {
}
