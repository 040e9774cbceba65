/*
 * Acts as a ValueEncoder for OrderErrorDialog values, and on class load it builds a six-level nest
 * of ProtoField tag maps. INSTANCE is the shared encoder.
 */
package app.barcode;

import java.io.IOException;

import app.collections.MapWrappers;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import app.payment.AnnotationMaps;
import app.proto.ProtoTags;

public final class MessageEncoderF implements ValueEncoder {
    public static final MessageEncoderF INSTANCE = new MessageEncoderF();

    static {
        // Builds the field tag properties; the result is not kept.
        Class<ProtoField> fieldType = ProtoField.class;
        Class<ProtoField> fieldType1 = ProtoField.class;
        Class<ProtoField> fieldType2 = ProtoField.class;
        Class<ProtoField> fieldType3 = ProtoField.class;
        Class<ProtoField> fieldType4 = ProtoField.class;
        // Starting from ProtoField.class paired with FieldTag(1), five ProtoTags.withTag calls
        // wrap the map built so far with 2, 3, 4, 5 and 6 in turn. Each result sits in a new
        // ProtoField map, and the outermost goes to MapWrappers.unmodifiable.
        MapWrappers.unmodifiable(AnnotationMaps.mapOf(ProtoField.class,
                ProtoTags.withTag(AnnotationMaps.mapOf(fieldType4,
                ProtoTags.withTag(AnnotationMaps.mapOf(fieldType3,
                ProtoTags.withTag(AnnotationMaps.mapOf(fieldType2, ProtoTags.withTag(AnnotationMaps.mapOf(fieldType1, ProtoTags.withTag(AnnotationMaps.mapOf(fieldType, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object obj, Object caesiums) throws IOException {
        // The casts throw ClassCastException unless the arguments are an OrderErrorDialog and an
        // EncoderContext.
        OrderErrorDialog orderErrorDialog = (OrderErrorDialog) obj;
        EncoderContext context = (EncoderContext) caesiums;
        throw null;
    }
}
