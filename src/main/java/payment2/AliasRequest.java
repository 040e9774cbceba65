/*
 * Holds five request strings with equals, hashCode and toString over all of them in constructor
 * order. equals allows null in any field, while hashCode dereferences merchantId directly, so
 * hashing needs a non-null merchantId.
 */
package payment2;

import app.ui.components.HashHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AliasRequest {
    public final String currencyCode;
    public final String merchantId;
    public final String refno;
    public final String refno2;
    public final String refno3;

    public AliasRequest(String merchantId, String currencyCode, String refno, String refno2, String refno3) {
        this.merchantId = merchantId;
        this.currencyCode = currencyCode;
        this.refno = refno;
        this.refno2 = refno2;
        this.refno3 = refno3;
    }

    /**
     * Compares the fields in the same order hashCode folds them, using Kotlin's null-safe
     * Intrinsics.areEqual, so two instances with null in the same fields are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AliasRequest)) {
            return false;
        }
        AliasRequest aliasRequest = (AliasRequest) obj;
        if (!Intrinsics.areEqual(this.merchantId, aliasRequest.merchantId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, aliasRequest.currencyCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refno, aliasRequest.refno)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refno2, aliasRequest.refno2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refno3, aliasRequest.refno3)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int refno2Hash;
        // Precondition: merchantId must be non-null here, or this line throws
        // NullPointerException, even though the constructor accepts null.
        int merchantIdHash = this.merchantId.hashCode();
        // currencyCode and then refno are folded in through HashHelper.combine, starting from
        // merchantIdHash * 31 and passing 31 each time; refno2 and refno3 follow in the same order
        // that equals checks them.
        int combine = HashHelper.combine(this.refno, HashHelper.combine(this.currencyCode, merchantIdHash * 31, 31), 31);
        String refno2 = this.refno2;
        int i = 0;
        if (refno2 == null) {
            refno2Hash = 0;
        } else {
            refno2Hash = refno2.hashCode();
        }
        // refno2 and refno3 are null-guarded: a null adds 0, and the result is (combine +
        // refno2Hash) * 31 + refno3Hash.
        int i2 = (combine + refno2Hash) * 31;
        String refno3 = this.refno3;
        if (refno3 != null) {
            i = refno3.hashCode();
        }
        return i2 + i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AliasRequest(merchantId=").append(this.merchantId).append(", currencyCode=").append(this.currencyCode).append(", refno=").append(this.refno).append(", refno2=").append(this.refno2).append(", refno3=").append(this.refno3).append(')');
        return sb.toString();
    }
}
