/*
 * Acts as a ValueEncoder for MessageC values, and on class load it builds a two-level ProtoField
 * tag map. INSTANCE is the shared encoder.
 */
package app.barcode;

import java.io.IOException;

import app.collections.MapWrappers;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import app.payment.AnnotationMaps;
import app.proto.ProtoTags;

public final class MessageEncoderC implements ValueEncoder {
    public static final MessageEncoderC INSTANCE = new MessageEncoderC();

    static {
        // Builds the field tag properties; the result is not kept.
        Class<ProtoField> fieldType = ProtoField.class;
        // FieldTag(1) is paired with ProtoField.class, then passed to ProtoTags.withTag with 2 and
        // wrapped in an outer ProtoField map.
        MapWrappers.unmodifiable(AnnotationMaps.mapOf(ProtoField.class, ProtoTags.withTag(AnnotationMaps.mapOf(fieldType, new FieldTag(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts throw ClassCastException on arguments of other types.
        MessageC consumer = (MessageC) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
