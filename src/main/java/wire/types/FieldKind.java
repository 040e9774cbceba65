package wire.types;

import wire.types.c_2;

public enum FieldKind {
  INT(Integer.valueOf(0)),
  LONG(Long.valueOf(0L)),
  FLOAT(Float.valueOf(0.0F)),
  DOUBLE(Double.valueOf(0.0D)),
  BOOLEAN(Boolean.valueOf(false)),
  STRING(""),
  BYTE_STRING(c_2.D),
  /**
   * ENUM and MESSAGE have a null default, so callers must handle null.
   */
  ENUM(null),
  MESSAGE(null);

  FieldKind(final Object defaultValue) {
    this.defaultValue = defaultValue;
  }

    public final Object defaultValue;
}
