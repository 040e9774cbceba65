/*
 * Acts as a ValueEncoder for MessageD values, and on class load it builds a single ProtoField map
 * holding FieldTag(1). INSTANCE is the shared encoder.
 */
package app.barcode;

import java.io.IOException;

import app.collections.MapWrappers;
import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import app.payment.AnnotationMaps;

public final class MessageEncoderD implements ValueEncoder {
    public static final MessageEncoderD INSTANCE = new MessageEncoderD();

    static {
        // Builds the field tag properties; the result is not kept.
        MapWrappers.unmodifiable(AnnotationMaps.mapOf(ProtoField.class, new FieldTag(1)));
    }

    @Override
    public final void encode(Object obj, Object caesiums) throws IOException {
        // The casts throw ClassCastException unless the arguments are a MessageD and an
        // EncoderContext.
        MessageD message = (MessageD) obj;
        EncoderContext context = (EncoderContext) caesiums;
        throw null;
    }
}
