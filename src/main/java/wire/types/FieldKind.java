/*
 * Lists the kinds of wire field with the default value each one starts from. ENUM and MESSAGE have
 * no fixed default, so their defaultValue is null.
 */
package wire.types;

import com.google.protobuf.ByteString;

public enum FieldKind {
  INT(Integer.valueOf(0)),
  LONG(Long.valueOf(0L)),
  FLOAT(Float.valueOf(0.0F)),
  DOUBLE(Double.valueOf(0.0D)),
  BOOLEAN(Boolean.valueOf(false)),
  STRING(""),
  BYTE_STRING(ByteString.EMPTY),
  ENUM(null),
  MESSAGE(null);

  FieldKind(final Object defaultValue) {
    this.defaultValue = defaultValue;
  }

    public final Object defaultValue;
}
