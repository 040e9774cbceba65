/*
 * Wraps one DialogState, taken from a ValueBuilder's value, and gives the wrapper value equality
 * and a hash based on that state.
 */
package app.barcode;

import java.util.Arrays;

import app.builder.ValueBuilder;
import app.common.ObjectsEquality;

public final class BarcodeResultHolder {
    public final DialogState formats;


    public BarcodeResultHolder(final ValueBuilder mocha_host) {
        // The cast throws ClassCastException when the builder holds a value of some other type.
        formats = (DialogState) mocha_host.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BarcodeResultHolder)) {
            return false;
        }
        BarcodeResultHolder _Supper = (BarcodeResultHolder) obj;
        return ObjectsEquality.equal(formats, _Supper.formats);
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so a null formats hashes to 31 (31 * 1 + 0).
        return Arrays.hashCode(new Object[]{formats});
    }
}
