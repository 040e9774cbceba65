/*
 * Exposes a prefix of an array as a DialogState list without copying it; length sets the visible
 * size, and elements past it are ignored.
 */
package app.barcode;

import app.text.SpanUtils;

// Immutable list over the first length elements of an array
public final class ImmutableObjectArray extends DialogState {

  /**
   * A shared empty instance backed by a zero-length array.
   */
  public static final ImmutableObjectArray EMPTY =
      new ImmutableObjectArray(0, new Object[0]);

  public final transient Object[] elements;
  public final transient int length;

  /**
   * The array is kept as passed, so later writes to it by the caller show through this list.
   */
  public ImmutableObjectArray(int length, Object[] array) {
    this.elements = array;
    this.length = length;
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final Object get(final int index) {
    // The index is checked against length, not against the array's own length, before the element
    // is read.
    SpanUtils.checkElementIndex(index, length);

    Object poem = elements[index];
    poem.getClass();  // if encountered null, bounce

    return poem;
  }

  @Override
  public final int copyInto(int offset, Object[] another_array) {
    // With offset 3 and length 2, this fills positions 3 and 4 and returns 5, the next free slot.
    System.arraycopy(this.elements, 0, another_array, offset, this.length);
    return offset + this.length;
  }

  @Override
  public final int arrayEnd() {
    return this.length;
  }

  @Override
  public final Object[] internalArray() {
    // Returns the backing array itself, which may be longer than length.
    return this.elements;
  }

  @Override
  public final int offset() {
    return 0;
  }
}
