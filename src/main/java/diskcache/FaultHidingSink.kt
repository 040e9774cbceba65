/*
 * Wraps a sink so that I/O failures in writing, flushing or closing are handed to a callback
 * instead of thrown; after the first failure, later writes discard their bytes.
 */
package diskcache

import java.io.IOException
import ox.e0_2
import ox.e_2
import ox.k_2

internal class FaultHidingSink(
    delegate: e0_2,
    private val onException: (IOException) -> Unit,
) : k_2(delegate) {
    private var failed = false

    override fun R(source: e_2, byteCount: Long) {
        if (failed) {
            // Skipping still consumes byteCount bytes from the source, so the caller sees the
            // write as finished.
            source.skip(byteCount)
            return
        }
        try {
            super.R(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
