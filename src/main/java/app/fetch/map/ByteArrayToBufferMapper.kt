/*
 * Wraps the byte array in a ByteBuffer that shares its contents rather than copying them.
 */
package app.fetch.map

import java.nio.ByteBuffer
import lifecycle.MapperContext

class ByteArrayToBufferMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(data: ByteArray, context: MapperContext): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
