/*
 * Immutable payment record of an integer amount, a currency code, a merchant id, refno, refno2,
 * refno3 and a localized price description. Equality compares all seven fields, and the hash code
 * mixes them in the same order, so equal records hash alike.
 */
package payment2;

import hashing.HashHelper;

import kotlin.jvm.internal.Intrinsics;

import text.StringHelper;

public final class Payment2 {
    public final int amount;
    public final String currencyCode;
    public final String localizedPriceDescription;
    public final String merchantId;
    public final String refno;
    public final String refno2;
    public final String refno3;

    /**
     * Only currencyCode, merchantId and refno are null-checked; the last three arguments go, in
     * order, to refno2, refno3 and localizedPriceDescription and may be null.
     */
    public Payment2(int amount, String currencyCode, String merchantId, String refno, String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(merchantId, "merchantId");
        Intrinsics.checkNotNullParameter(refno, "refno");
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.merchantId = merchantId;
        this.refno = refno;
        this.refno2 = str;
        this.refno3 = str2;
        this.localizedPriceDescription = str3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Payment2)) {
            return false;
        }
        Payment2 payment = (Payment2) obj;
        if (this.amount != payment.amount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, payment.currencyCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merchantId, payment.merchantId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refno, payment.refno)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refno2, payment.refno2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refno3, payment.refno3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localizedPriceDescription, payment.localizedPriceDescription)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Seeds with amount * 31 and folds currencyCode, merchantId and refno through
        // HashHelper.combine with factor 31; the nullable fields are then added one by one,
        // multiplying by 31 in between.
        int e = HashHelper.combine(this.refno, HashHelper.combine(this.merchantId, HashHelper.combine(this.currencyCode, this.amount * 31, 31), 31), 31);
        String str = this.refno2;
        int hashCode = 0;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        // A null field adds 0: with refno2, refno3 and localizedPriceDescription all null the
        // result is ((e + 0) * 31 + 0) * 31, that is e * 961.
        int i = (e + hashCode) * 31;
        String str2 = this.refno3;
        int hashCode2 = str2 != null ? str2.hashCode() : 0;
        // localizedPriceDescription may be null too and then counts as 0.
        if (this.localizedPriceDescription == null) return (i + hashCode2) * 31;
        return this.localizedPriceDescription.hashCode() + ((i + hashCode2) * 31);
    }

    /**
     * The text starts with the label "Payment(", not the class name, and lists the fields in the
     * same order as the constructor.
     */
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Payment(amount=");
        sb2.append(this.amount);
        sb2.append(", currencyCode=");
        sb2.append(this.currencyCode);
        sb2.append(", merchantId=");
        sb2.append(this.merchantId);
        sb2.append(", refno=");
        sb2.append(this.refno);
        sb2.append(", refno2=");
        sb2.append(this.refno2);
        sb2.append(", refno3=");
        sb2.append(this.refno3);
        sb2.append(", localizedPriceDescription=");
        return StringHelper.appendAndBuild(sb2, this.localizedPriceDescription, ')');
    }
}
