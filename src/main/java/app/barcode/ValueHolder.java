/*
 * Final class with no fields; its equals and hashCode overrides each end in throw null, raising
 * NullPointerException on any call.
 */
package app.barcode;

public final class ValueHolder {

  @Override
  public final boolean equals(Object object) {
      throw null;
  }

  @Override
  public final int hashCode() {
      throw null;
  }
}
