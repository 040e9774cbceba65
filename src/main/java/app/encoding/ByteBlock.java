package app.encoding;

/**
 * A row of bytes with a write position.
 */
public final class ByteBlock {

    public final byte[] data;
    public int          position;

    public ByteBlock(final int capacity) {
        this.data = new byte[capacity];
        this.position = 0;
    }
}
