/*
 * Singleton encoder for MessageTypeA whose class initializer registers a nested ProtobufTag
 * configuration with ConfigHandler once, when the class is first initialized. Its method a casts
 * the message and context before the throw, so arguments of other types fail there with
 * ClassCastException instead.
 */
package app.barcode;

import java.io.IOException;

import app.payment.FrameworkDrmFactory;
import fields.FieldBuilder;
import li.c_2;
import li.d_2;
import text.ConfigHandler;

public final class ProtoEncoderConfigA implements c_2 {

    public static final ProtoEncoderConfigA INSTANCE = new ProtoEncoderConfigA();

    static {
        Class<ProtobufTag> protobufTagClass = ProtobufTag.class;
        // The innermost map sends ProtobufTag.class to a tag of 1; it is passed to
        // FieldBuilder.withOrder with 2, wrapped in another such map and passed again with 3.
        ConfigHandler.register(
                FrameworkDrmFactory.singletonMap(
                        ProtobufTag.class,
                        FieldBuilder.withOrder(
                                FrameworkDrmFactory.singletonMap(ProtobufTag.class,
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
        MessageTypeA messageTypeA = (MessageTypeA) message;
        d_2 encoderContext = (d_2) context;
        // always fails with a NullPointerException
        throw null;
    }

}
