/*
 * Value object for Google Pay setup in which only the supported networks vary: the merchant name
 * is fixed to "ExampleShop" and both display flags are false. equals, hashCode and toString all
 * cover the same four fields, so two configs built from equal network lists compare equal.
 */
package payment;

import app.ui.components.HashHelper;

import builder.BooleanAppender;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePayConfig {
    public final boolean showGooglePayAsSavedPaymentMethod;
    public final boolean showLargeButton;

    public final String merchantName;

    public final List<CardScheme> supportedNetworks;

    public GooglePayConfig(List list) {
        Intrinsics.checkNotNullParameter(list, "supportedNetworks");
        this.supportedNetworks = list;
        this.merchantName = "ExampleShop";
        this.showLargeButton = false;
        this.showGooglePayAsSavedPaymentMethod = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GooglePayConfig)) {
            return false;
        }
        GooglePayConfig googlePayConfig = (GooglePayConfig) obj;
        return Intrinsics.areEqual(this.supportedNetworks, googlePayConfig.supportedNetworks) && Intrinsics.areEqual(this.merchantName, googlePayConfig.merchantName) && this.showLargeButton == googlePayConfig.showLargeButton && this.showGooglePayAsSavedPaymentMethod == googlePayConfig.showGooglePayAsSavedPaymentMethod;
    }

    public final int hashCode() {
        // Folds the fields in the order networks, merchantName, showLargeButton,
        // showGooglePayAsSavedPaymentMethod; each boolean adds 1 or 0 after the running value is
        // multiplied by 31.
        return (((HashHelper.hashWith(this.merchantName, this.supportedNetworks.hashCode() * 31, 31) + (this.showLargeButton ? 1 : 0)) * 31) + (this.showGooglePayAsSavedPaymentMethod ? 1 : 0));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GooglePayConfig(supportedNetworks=");
        sb.append(this.supportedNetworks);
        sb.append(", merchantName=");
        sb.append(this.merchantName);
        sb.append(", showLargeButton=");
        sb.append(this.showLargeButton);
        sb.append(", showGooglePayAsSavedPaymentMethod=");
        return BooleanAppender.appendBoolean(sb, this.showGooglePayAsSavedPaymentMethod, ')');
    }

    public GooglePayConfig() {
        // throw null raises NullPointerException, so this constructor never yields an instance and
        // only the list constructor does.
        throw null;
    }
}
