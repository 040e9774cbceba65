/*
 * Mutable bag of payment settings whose public fields callers fill in after construction; only
 * settlementType, version, language and extras start with values, and every other field begins
 * null or false.
 */
package payment2;

import java.util.LinkedHashMap;
import java.util.Locale;

import internal.Intrinsics;

import payment.GooglePayConfig;

public final class PaymentOptions {
    public boolean isEnabled;
    public GooglePayConfig cardInfo;
    public boolean isTest;
    public boolean isRecurring;
    public boolean isSaved;
    public SettlementType settlementType = SettlementType.NORMAL;
    public PaymentOption paymentInfo;
    public SwissPassPaymentInfo deliveryAddress;
    public KlarnaPaymentInfo klarnaInfo;
    public LambdaImpl billingAddress;
    public PaymentMethod2 shippingAddress;
    public String merchantId;
    public String returnUrl;
    public String customerId;
    public String token;
    public String description;
    public String language;
    /**
     * Created empty in the constructor; the reference is final, so callers add entries rather than
     * swap the map.
     */
    public final LinkedHashMap extras;
    public int version = 1;

    public PaymentOptions() {
        // Default to system language
        String language = Locale.getDefault().getLanguage();
        Intrinsics.g("getDefault().language", language);
        this.language = language;
        this.extras = new LinkedHashMap();
    }
}
