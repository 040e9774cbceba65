/*
 * Acts as a ValueEncoder for MessageA values, and on class load it builds a nested set of
 * ProtoField tag maps. INSTANCE is the shared encoder.
 */
package app.barcode;

import java.io.IOException;

import app.collections.MapWrappers;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import app.payment.AnnotationMaps;
import app.proto.ProtoTags;

public final class MessageEncoderA implements ValueEncoder {
    public static final MessageEncoderA INSTANCE = new MessageEncoderA();

    static {
        // Builds the field tag properties; the result is not kept.
        Class<ProtoField> fieldType = ProtoField.class;
        Class<ProtoField> fieldType1 = ProtoField.class;
        Class<ProtoField> fieldType2 = ProtoField.class;
        // The innermost map pairs ProtoField.class with FieldTag(1). Each ProtoTags.withTag call
        // then wraps the map built so far with the next number, 2, 3 and then 4, and the outermost
        // map goes to MapWrappers.unmodifiable.
        MapWrappers.unmodifiable(AnnotationMaps.mapOf(ProtoField.class,
                ProtoTags.withTag(AnnotationMaps.mapOf(fieldType2, ProtoTags.withTag(AnnotationMaps.mapOf(fieldType1, ProtoTags.withTag(AnnotationMaps.mapOf(fieldType, new FieldTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object caesiums) throws IOException {
        // Both casts throw ClassCastException unless the arguments are a MessageA and an
        // EncoderContext.
        MessageA message = (MessageA) obj;
        EncoderContext context = (EncoderContext) caesiums;
        throw null;
    }
}
