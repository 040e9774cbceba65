/*
 * Value object around one string-to-string map, whose equality, hash code and text form all come
 * straight from that map.
 */
package payment2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class KlarnaPaymentInfo {
    public final Map<String, String> data;

    /**
     * Keeps the map reference it receives rather than a copy, so later changes to that map show up
     * here and shift hashCode.
     */
    public KlarnaPaymentInfo(LinkedHashMap linkedHashMap) {
        this.data = linkedHashMap;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KlarnaPaymentInfo)) {
            return false;
        }
        KlarnaPaymentInfo klarnaPaymentInfo = (KlarnaPaymentInfo) obj;
        if (!Intrinsics.areEqual(this.data, klarnaPaymentInfo.data)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.data.hashCode();
    }

    public final String toString() {
        return "KlarnaPaymentInfo(data=" + this.data + ")";
    }
}
