/*
 * A token that writes value with bitCount bits through BitWriter.writeBits; both numbers are
 * narrowed to short when stored.
 */
package compress;

import bits.BitWriter;

public final class BitField extends Token {
  public final short value;
  public final short bitCount;

  public BitField(Token token, int value, int bitCount) {
    super(token);
    this.value = (short) value;
    this.bitCount = (short) bitCount;
  }

  @Override
  public final void encode(BitWriter output, byte[] data) {
    output.writeBits(value, bitCount);
  }

  @Override
  public final String toString() {
    // The leading flag bit keeps zero padding and is cut off again.
    int flag = 1 << bitCount;
    // With value 5 and bitCount 4, flag is 16, flag | partial is 10101, and the text is <0101>.
    int partial = value & (flag - 1);
    return "<" + Integer.toBinaryString(flag | partial).substring(1) + ">";
  }
}
