package compress;

import bits.BitWriter;

/**
 * A run of raw bytes, copied from data starting at start.
 */
public final class ByteRun extends Token {
  public final short start;
  public final short count;

  public ByteRun(Token token, int start, int count) {
    super(token);
    // Both values are narrowed to short, so a start or count above 32767 wraps.
    this.start = (short) start;
    this.count = (short) count;
  }

  @Override
  public final void encode(BitWriter output, byte[] data) {
    for (int offset = 0; offset < count; offset++) {
      // A chunk starts with code 31 and a length: one 16-bit length for runs over 62 bytes,
      // otherwise a 5-bit length for each chunk of up to 31 bytes.
      if (offset == 0 || (offset == 31 && count <= 62)) {
        output.writeBits(31, 5);
        if (count > 62) {
          // The 16-bit field stores count minus 31, so a 100-byte run writes 69.
          output.writeBits(count - 31, 16);
        } else {
          if (offset == 0) {
            output.writeBits(Math.min(count, 31), 5);
          } else {
            output.writeBits(count - 31, 5);
          }
        }
      }
      output.writeBits(data[start + offset], 8);
    }
  }

  @Override
  public final String toString() {
    // The shown range is inclusive: start 5 with count 3 prints <5::7>.
    return "<" + start + "::" + (start + count - 1) + ">";
  }
}
