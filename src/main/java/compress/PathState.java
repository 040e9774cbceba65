/*
 * Holds one candidate in a bit-cost search. prev ends the token chain so far, mode is the current
 * mode, length counts literal bytes not yet packed into a ByteRun, and cost sums the bits. Every
 * method returns a new state and leaves this one unchanged.
 */
package compress;

public final class PathState {
  public static final PathState EMPTY = new PathState(Token.ZERO, 0, 0, 0);

  public final int cost;
  public final int mode;
  public final int length;
  public final Token prev;

  public PathState(Token prev, int mode, int length, int cost) {
    this.prev = prev;
    this.mode = mode;
    this.length = length;
    this.cost = cost;
  }

  public final PathState advance(int position) {
    Token node = prev;
    int currentMode = mode;
    int nodeCost = cost;

    if (currentMode != 0) {
      // Modes 2 and 4 switch to mode 0 before a byte is added.
      if (currentMode == 4 || currentMode == 2) {
        int transition = ModeTables.transitionCodes[currentMode][0];
        int bits = transition >> 16;
        int value = transition & 0xffff;
        node = new BitField(node, value, bits);
        nodeCost += bits;
        currentMode = 0;
      }
    }

    int nextLength = length + 1;
    // Bytes that open a chunk or need a longer length field cost extra header bits.
    int bitCost;
    // These costs match the ByteRun headers. Bytes 1 and 32 each pay 5 code bits, 5 length bits
    // and 8 data bits. Byte 63 pays one extra bit, because runs over 62 bytes use a single 16-bit
    // length instead of two 5-bit lengths (21 bits against 20).
    if (length == 0 || length == 31) {
      bitCost = 18;
    } else if (length == 62) {
      bitCost = 9;
    } else {
      bitCost = 8;
    }

    PathState next = new PathState(node, currentMode, nextLength, nodeCost + bitCost);
    // At 2078 pending bytes the run is packed into a ByteRun at once, so the next byte starts a
    // new run.
    if (nextLength == 2078) {
      return next.flush(position + 1);
    }
    return next;
  }

  public final PathState flush(int position) {
    if (length == 0) {
      return this;
    }
    // The run covers the length bytes just before position: position 10 with length 3 gives bytes
    // 7 to 9.
    Token flushed = new ByteRun(prev, position - length, length);
    return new PathState(flushed, mode, 0, cost);
  }

  // True when this state, switched to the other's mode, costs no more than the other.
  public final boolean fitsWithin(PathState other) {
    // Each transitionCodes entry holds a bit count in its upper 16 bits and the bit pattern in its
    // lower 16.
    int transition = ModeTables.transitionCodes[mode][other.mode];
    int bits = transition >> 16;
    int candidateCost = cost + bits;
    if (other.length > 0 && (length == 0 || length > other.length)) {
      candidateCost += 10;
    }
    return candidateCost <= other.cost;
  }

  public final PathState switchTo(int targetMode, int value) {
    Token node = prev;
    int nodeCost = cost;
    int currentMode = mode;
    if (targetMode != currentMode) {
      int transition = ModeTables.transitionCodes[currentMode][targetMode];
      int bits = transition >> 16;
      int bitValue = transition & 0xffff;
      node = new BitField(node, bitValue, bits);
      nodeCost += bits;
    }

    int bits = targetMode == 2 ? 4 : 5;
    node = new BitField(node, value, bits);
    return new PathState(node, targetMode, 0, nodeCost + bits);
  }

  public final PathState addMatch(int distance, int length) {
    int bits = mode == 2 ? 4 : 5;
    int encodedDistance = ModeTables.shiftCodes[mode][distance];
    Token node = new BitField(prev, encodedDistance, bits);
    node = new BitField(node, length, 5);
    return new PathState(node, mode, 0, cost + bits + 5);
  }

  @Override
  public final String toString() {
    return String.format("%s bits=%d bytes=%d", ModeTables.modeNames[mode], cost, length);
  }
}
