/*
 * Holds a Klarna payment token, which must be non-null, together with a categories string.
 * Equality, hashing and text form are all based on those two values.
 */
package app.klarna;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentParameters {
    public final String categories;
    public final String token;

    public PaymentParameters(String token, String categories) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.categories = categories;
    }

    /**
     * Both fields are compared with Intrinsics.areEqual, which treats two nulls as equal, so a
     * null categories matches only another null categories.
     */
    public boolean equals(Object anyObject) {
        if (this == anyObject) {
            return true;
        }
        if (!(anyObject instanceof PaymentParameters)) {
            return false;
        }
        PaymentParameters checkNotNull = (PaymentParameters) anyObject;
        return Intrinsics.areEqual(this.token, checkNotNull.token) && Intrinsics.areEqual(this.categories, checkNotNull.categories);
    }

    public int hashCode() {
        // The hash is categoriesHash + 31 * tokenHash. For example, a token hash of 2 and a
        // categories hash of 5 give 5 + 62 = 67. Equal objects get equal hashes because equals
        // compares the same two fields.
        return this.categories.hashCode() + (this.token.hashCode() * 31);
    }

    public String toString() {
        // Produces text such as PaymentParameters(token=abc, categories=x).
        StringBuilder sb6 = new StringBuilder("PaymentParameters(token=");
        sb6.append(this.token);
        sb6.append(", categories=");
        sb6.append(this.categories);
        sb6.append(')');
        return sb6.toString();
    }
}
