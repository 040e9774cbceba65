/*
 * Acts as a ValueEncoder for TestNotificationViewModel values, and on class load it builds a
 * three-level nest of ProtoField tag maps. INSTANCE is the shared encoder.
 */
package app.barcode;

import java.io.IOException;

import app.collections.MapWrappers;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import app.payment.AnnotationMaps;
import app.proto.ProtoTags;

public final class MessageEncoderI implements ValueEncoder {
    public static final MessageEncoderI INSTANCE = new MessageEncoderI();

    static {
        // Builds the field tag properties; the result is not kept.
        Class<ProtoField> fieldType = ProtoField.class;
        Class<ProtoField> fieldType1 = ProtoField.class;
        // From ProtoField.class paired with FieldTag(1), two ProtoTags.withTag calls add 2 and
        // then 3, and each is wrapped in a new ProtoField map.
        MapWrappers.unmodifiable(AnnotationMaps.mapOf(ProtoField.class, ProtoTags.withTag(AnnotationMaps.mapOf(fieldType1, ProtoTags.withTag(AnnotationMaps.mapOf(fieldType, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object caesiums) throws IOException {
        // The casts throw ClassCastException on arguments of other types.
        TestNotificationViewModel message = (TestNotificationViewModel) obj;
        EncoderContext encoderContext = (EncoderContext) caesiums;
        throw null;
    }
}
