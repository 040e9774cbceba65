/*
 * Implements the ProtobufTag annotation interface as a plain object holding one int tag. Equality
 * and hashing depend only on the tag, since the encoding part is v1_2.DEFAULT on every instance.
 */
package app.barcode;

import java.lang.annotation.Annotation;

import app.barcode.v1_2;

public final class ProtobufTagImpl implements ProtobufTag {

    public final int tag;

    public ProtobufTagImpl(int i)
    {
        this.tag = i;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtobufTag.class;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object) {
            return true;
        } else if (!(object instanceof ProtobufTagImpl)) {
            return false;
        } else {
            ProtobufTag protobufTag = (ProtobufTag) object;
            // both sides always use the DEFAULT encoding
            return this.tag == ((ProtobufTagImpl) protobufTag).tag &&
                    v1_2.DEFAULT.equals(v1_2.DEFAULT);
        }
    }

    @Override
    public int hashCode()
    {
        int i = v1_2.DEFAULT.hashCode();
        // For tag 1 the left term is 0xde0d67; equal tags give equal hashes, which matches equals.
        return (this.tag ^ 0xde0d66) + (i ^ 0x79ad669e);
    }

    @Override
    public String toString()
    {
        String str1 = String.valueOf(v1_2.DEFAULT);
        // For tag 1 the text reads (tag=1intEncoding= followed by DEFAULT's string and a closing
        // parenthesis.
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + str1 + ")";
    }
}
