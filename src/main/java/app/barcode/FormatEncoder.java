/*
 * Encodes a BarcodeResultHolder by adding its formats value to an EncoderContext under a single
 * field key named "format". The key is built once in the static initializer, with a properties map
 * from ReadOnlyMaps.copyOf that pairs ProtoField with a FieldTag numbered 1.
 */
package app.barcode;

import java.io.IOException;
import java.util.HashMap;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;
import app.maps.ReadOnlyMaps;
import app.payment.AnnotationMaps;

// Encoder that writes a single field
public final class FormatEncoder implements ValueEncoder {
    public static final FormatEncoder INSTANCE = new FormatEncoder();
    public static final FieldKey formatField;

    static {
        HashMap map = AnnotationMaps.mapOf(ProtoField.class, new FieldTag(1));
        formatField = new FieldKey("format", ReadOnlyMaps.copyOf(map));
    }

    @Override
    public final void encode(Object rebuilt, Object object) throws IOException {
        // Both casts throw ClassCastException when given arguments of other types.
        BarcodeResultHolder bar = (BarcodeResultHolder) rebuilt;
        EncoderContext whatnot = (EncoderContext) object;

        DialogState dialogState = bar.formats;
        // formats is added without a null check.
        whatnot.add(formatField, dialogState);
    }
}
