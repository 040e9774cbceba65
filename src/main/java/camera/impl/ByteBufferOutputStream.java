/*
 * Lets OutputStream writers fill a ByteBuffer supplied by the caller in place, starting at its
 * position and advancing it. The buffer never grows, and a write that does not fit raises an
 * EOFException.
 */
package camera.impl;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/** Write bytes into a {@link ByteBuffer}. */
public final class ByteBufferOutputStream
        extends OutputStream {
    public final ByteBuffer buf;

    public ByteBufferOutputStream(ByteBuffer buf) {
        this.buf = buf;
    }

    @Override
    public final void write(int oneByte)
            throws IOException {
        if (!buf.hasRemaining()) {
            throw new EOFException("Output ByteBuffer has no bytes remaining.");
        }
        buf.put((byte) oneByte);
    }

    @Override
    public final void write(byte b[], int off, int len)
            throws IOException {
        b.getClass();
        // The (off + len) < 0 test catches int overflow: off 1 with len Integer.MAX_VALUE wraps
        // negative and would otherwise pass.
        if (off < 0 || off > b.length || len < 0 || (off + len) > b.length
                || (off + len) < 0) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }
        // The check comes before put, so an oversized write copies nothing and ends in an
        // EOFException.
        if (buf.remaining() < len) {
            throw new EOFException("Output ByteBuffer has insufficient bytes remaining.");
        }
        buf.put(b, off, len);
    }
}
