/*
 * Implements okio's BufferedSink over an OutputSink by collecting every write in a SinkBuffer.
 * After each write, I() forwards only the buffer's complete segments to the sink, so a partial
 * tail stays buffered. flush pushes everything and flushes the sink. close pushes the rest, closes
 * the sink and marks the wrapper closed. After that, writes, flush and I() throw
 * IllegalStateException, while close does nothing.
 */
package buffering

import java.io.IOException
import java.nio.ByteBuffer

import okio.BufferedSink

class BufferedSinkWrapper(val sink: OutputSink) : BufferedSink {
  /**
   * Set only by close, and checked at the start of each write method.
   */
  var closed = false
  val buffer: SinkBuffer = SinkBuffer()

  /**
   * Returns the internal buffer itself, so bytes written through it skip the closed check and
   * reach the sink only on the next I(), flush or close.
   */
  override fun c(): SinkBuffer {
    return this.buffer
  }

  override fun write(byteString: BytePayload): BufferedSink {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      this.buffer.write(byteString)
      return this.I()
    }
  }

  override fun writeUtf8(string: String): BufferedSink {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      this.buffer.writeUtf8(string)
      return this.I()
    }
  }

  override fun writeUtf8(string: String, beginIndex: Int, endIndex: Int): BufferedSink {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      this.buffer.writeUtf8(string, beginIndex, endIndex)
      return this.I()
    }
  }

  @Throws(IOException::class)
  override fun write(source: SinkBuffer, byteCount: Long) {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      this.buffer.write(source, byteCount)
      this.I()
    }
  }

  @Throws(IOException::class)
  fun writeAll(source: InputSource): Long {
    var totalBytesRead = 0L

    while (true) {
      val readCount = source.read(this.buffer, 8192L)
      if (readCount == -1L) {
        return totalBytesRead
      }

      totalBytesRead += readCount
      this.I()
    }
  }

  override fun write(source: ByteArray): BufferedSink {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      this.buffer.write(source)
      return this.I()
    }
  }

  override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      this.buffer.write(source, offset, byteCount)
      return this.I()
    }
  }

  @Throws(IOException::class)
  override fun write(source: ByteBuffer): Int {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      // The count comes from the buffer write before I() runs, so it covers only this call's
      // bytes.
      val result = this.buffer.write(source)
      this.I()
      return result
    }
  }

  override fun D0(value: Long): BufferedSink {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      // Writes the value as decimal text.
      this.buffer.writeDecimalLong(value)
      return this.I()
    }
  }

  override fun b0(value: Long): BufferedSink {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      // Writes the value as unsigned hexadecimal text.
      this.buffer.writeHexadecimalUnsignedLong(value)
      return this.I()
    }
  }

  // Passes the complete segments of the buffer on to the sink.
  override fun I(): BufferedSink {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      // If the buffer holds one full segment plus part of another, only the full segment's bytes
      // go to the sink and the partial bytes wait.
      val byteCount = this.buffer.completeSegmentByteCount()
      if (byteCount > 0L) {
        sink.write(this.buffer, byteCount)
      }

      return this
    }
  }

  override fun writeByte(value: Int): BufferedSink {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      this.buffer.writeByte(value)
      return this.I()
    }
  }

  override fun writeShort(value: Int): BufferedSink {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      this.buffer.writeShort(value)
      return this.I()
    }
  }

  override fun writeInt(value: Int): BufferedSink {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      this.buffer.writeInt(value)
      return this.I()
    }
  }

  override fun flush() {
    if (this.closed) {
      throw IllegalStateException("closed".toString())
    } else {
      if (this.buffer.size > 0L) {
        sink.write(this.buffer, this.buffer.size)
      }

      sink.flush()
    }
  }

  override fun close() {
    if (!this.closed) {
      // Keeps the first failure so that a later failure from closing the sink cannot hide it.
      var thrown: Throwable? = null

      try {
        if (this.buffer.size > 0L) {
          sink.write(this.buffer, this.buffer.size)
        }
      } catch (e: Throwable) {
        thrown = e
      }

      try {
        // The sink is closed even when pushing the remaining bytes failed.
        sink.close()
      } catch (e2: Throwable) {
        if (thrown == null) {
          thrown = e2
        }
      }

      // Marked closed before rethrowing, so a second close does not write or close again.
      this.closed = true
      if (thrown != null) {
        throw thrown
      }
    }
  }

  override fun isOpen(): Boolean {
    return !this.closed
  }

  override fun e(): TimeoutInfo {
    // e() exposes the wrapped sink's timeout rather than one of its own.
    return sink.timeout()
  }

  override fun toString(): String {
    return "buffer($sink)"
  }
}
