/*
 * Converts between a SegmentSequence and a string of "1"/"0" characters in which the k-th
 * character, counting from 1, stands for id k. Encoding asks the sequence about each id in turn.
 * Decoding collects the ids marked "1" and records how many characters it read.
 */
package tcf.encoding

import tcf.errors.DecodingException
import tcf.model.SegmentSequence

/**
 * Bit-field vector: each bit encodes a boolean per index.
 */
class BitfieldVectorCodec {
    companion object {
        fun encode(
            value: SegmentSequence,
            numBits: Int?,
        ): String {
            // Without an explicit width, the sequence's own length sets how many ids are written.
            val numVendors = numBits ?: value.length
            val sb = StringBuilder()
            for (i in 1..numVendors) {
                sb.append(BooleanBitCodec.toBit(value[i]))
            }
            return sb.toString()
        }

        @Throws(DecodingException::class)
        fun decode(
            numBits: Int?,
            stringToDecode: String,
        ): SegmentSequence {
            // The width is checked only when given; with null, any length is accepted.
            if (numBits != null && stringToDecode.length != numBits) {
                throw DecodingException("bitfield encoding length mismatch")
            }
            val booleanBits = SegmentSequence()

            // For example, "0110" yields ids 2 and 3, and any character other than "1" counts as
            // unset.
            stringToDecode.forEachIndexed { index, it ->
                if (BooleanBitCodec.parse(it.toString())) {
                    booleanBits.add(index + 1)
                }
            }

            // Records how many characters this field took from the input.
            booleanBits.consumedLength = stringToDecode.length

            return booleanBits
        }
    }
}
