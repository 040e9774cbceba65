/*
 * Acts as a ValueEncoder for MessageG values, and on class load it builds a seven-level nest of
 * ProtoField tag maps, the deepest in this package. INSTANCE is the shared encoder.
 */
package app.barcode;

import java.io.IOException;

import app.collections.MapWrappers;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import app.payment.AnnotationMaps;
import app.proto.ProtoTags;

public final class MessageEncoderG implements ValueEncoder {
    public static final MessageEncoderG INSTANCE = new MessageEncoderG();

    static {
        // Builds the field tag properties; the result is not kept.
        Class<ProtoField> fieldType = ProtoField.class;
        Class<ProtoField> fieldType1 = ProtoField.class;
        Class<ProtoField> fieldType2 = ProtoField.class;
        Class<ProtoField> fieldType3 = ProtoField.class;
        Class<ProtoField> fieldType4 = ProtoField.class;
        Class<ProtoField> fieldType5 = ProtoField.class;
        // Starting from ProtoField.class paired with FieldTag(1), six ProtoTags.withTag calls wrap
        // the map built so far with the numbers 2 through 7 in turn. Each result goes into a new
        // ProtoField map, and the outermost map is passed to MapWrappers.unmodifiable.
        MapWrappers.unmodifiable(AnnotationMaps.mapOf(ProtoField.class,
                ProtoTags.withTag(AnnotationMaps.mapOf(fieldType5,
                ProtoTags.withTag(AnnotationMaps.mapOf(fieldType4,
                ProtoTags.withTag(AnnotationMaps.mapOf(fieldType3,
                ProtoTags.withTag(AnnotationMaps.mapOf(fieldType2, ProtoTags.withTag(AnnotationMaps.mapOf(fieldType1, ProtoTags.withTag(AnnotationMaps.mapOf(fieldType, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object obj, Object caesiums) throws IOException {
        // The casts throw ClassCastException unless the arguments are a MessageG and an
        // EncoderContext.
        MessageG message = (MessageG) obj;
        EncoderContext context = (EncoderContext) caesiums;
        throw null;
    }
}
