/*
 * Singleton encoder for MessageTypeD. Its class initializer registers with ConfigHandler a single
 * map from ProtobufTag.class to a tag of 1, with no FieldBuilder nesting.
 */
package app.barcode;

import java.io.IOException;

import app.payment.FrameworkDrmFactory;
import li.c_2;
import li.d_2;
import text.ConfigHandler;

public final class ProtoEncoderConfigD implements c_2 {

    public static final ProtoEncoderConfigD INSTANCE = new ProtoEncoderConfigD();

    static {
        ConfigHandler.register(
                FrameworkDrmFactory.singletonMap(ProtobufTag.class, new ProtobufTagImpl(1)));
    }

    @Override
    public void a(Object message, Object context) throws IOException {
        // Arguments of the wrong types fail here with ClassCastException before the throw.
        MessageTypeD messageTypeD = (MessageTypeD) message;
        d_2 encoderContext = (d_2) context;
        // always fails with a NullPointerException
        throw null;
    }
}
