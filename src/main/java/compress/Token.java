/*
 * Base of a backward-linked chain of tokens, each writing its own bits through encode.
 */
package compress;

import bits.BitWriter;

public abstract class Token {
  public static final BitField ZERO = new BitField(null, 0, 0);

  public final Token prev;

  public Token(Token prev) {
    this.prev = prev;
  }

  public abstract void encode(BitWriter output, byte[] data);
}
