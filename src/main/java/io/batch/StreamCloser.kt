/*
 * A thread whose run closes the writer's stream, doing nothing when it is null.
 */
package io.batch

class StreamCloser(private val writer: BatchFileWriter): Thread() {

    override fun run() {
        writer.stream?.close()
    }

}
