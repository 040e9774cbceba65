/*
 * Value object pairing a swissPassCardNumber with a swissPassZipCode, compared field by field.
 */
package payment2;

import kotlin.jvm.internal.Intrinsics;

import text.StringHelper;

public final class SwissPassPaymentInfo {
    public final String swissPassCardNumber;
    public final String swissPassZipCode;

    /**
     * Neither argument is null-checked here.
     */
    public SwissPassPaymentInfo(String str, String swissPassZipCode) {
        this.swissPassCardNumber = str;
        this.swissPassZipCode = swissPassZipCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwissPassPaymentInfo)) {
            return false;
        }
        SwissPassPaymentInfo swissPassPaymentInfo = (SwissPassPaymentInfo) obj;
        if (!Intrinsics.areEqual(this.swissPassCardNumber, swissPassPaymentInfo.swissPassCardNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.swissPassZipCode, swissPassPaymentInfo.swissPassZipCode)) {
            return false;
        }
        return true;
    }

    /**
     * Needs both fields non-null, since it calls hashCode on each while equals accepts nulls. The
     * hash is the card number hash * 31 plus the zip hash; for example "a" and "b" give 97 * 31 +
     * 98 = 3105.
     */
    public final int hashCode() {
        return this.swissPassZipCode.hashCode() + (this.swissPassCardNumber.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("SwissPassPaymentInfo(swissPassCardNumber=");
        sb2.append(this.swissPassCardNumber);
        sb2.append(", swissPassZipCode=");
        return StringHelper.appendAndBuild(sb2, this.swissPassZipCode, ')');
    }
}
