/*
 * Singleton encoder for MessageTypeF whose class initializer registers a nested ProtobufTag
 * configuration with ConfigHandler when the class is first initialized. Its method a casts both
 * arguments before the throw.
 */
package app.barcode;

import java.io.IOException;

import app.payment.FrameworkDrmFactory;
import fields.FieldBuilder;
import li.c_2;
import li.d_2;
import text.ConfigHandler;

public final class ProtoEncoderConfigF implements c_2 {

    public static final ProtoEncoderConfigF INSTANCE = new ProtoEncoderConfigF();

    static {
        // Both Class locals hold ProtobufTag.class, so the nesting matches the other wrapping
        // encoders: a map to a tag of 1, passed to FieldBuilder.withOrder with 2, then wrapped in
        // a map again and passed with 3.
        Class<ProtobufTag> protobufTagClass = ProtobufTag.class;
        Class<ProtobufTag> protobufTagClass1 = ProtobufTag.class;
        ConfigHandler.register(
                FrameworkDrmFactory.singletonMap(
                        ProtobufTag.class,
                        FieldBuilder.withOrder(
                                FrameworkDrmFactory.singletonMap(protobufTagClass1,
                                        FieldBuilder.withOrder(
                                                FrameworkDrmFactory
                                                        .singletonMap(protobufTagClass, new ProtobufTagImpl(1)),
                                                2)
                                ),
                                3)
                ));
    }

    @Override
    public void a(Object message, Object context) throws IOException {
        MessageTypeF messageTypeF = (MessageTypeF) message;
        d_2 encoderContext = (d_2) context;
        // always fails with a NullPointerException
        throw null;
    }
}
