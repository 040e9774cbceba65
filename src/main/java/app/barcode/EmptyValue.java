/*
 * Declares a final class with no state that overrides equals and hashCode.
 */
package app.barcode;

public final class EmptyValue {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
