/*
 * Writes and reads fixed-width binary numbers for values scaled by 100. Encode divides by 100
 * before writing, and decode multiplies the parsed number by 100.
 */
package tcf.encoding

import tcf.errors.DecodingException
import tcf.errors.EncodingException

class NumberBitCodec {
    companion object {
        @Throws(EncodingException::class)
        fun encode(
            value: Long,
            numBits: Int,
        ): String {
            // For example, 300 becomes 3, written "11" and padded to "0011" for numBits 4; integer
            // division drops any remainder, so 350 gives the same bits.
            val asString =
                (value / 100)
                    .toString(radix = 2)

            // Negative or too-wide quotients are rejected rather than truncated.
            if ((asString.length > numBits) || (value / 100) < 0) {
                throw EncodingException("${value / 100} too large to encode into $numBits")
            }

            return if (asString.length < numBits) {
                "0".repeat(numBits - asString.length) + asString
            } else {
                asString
            }
        }

        @Throws(DecodingException::class)
        fun decode(
            numBits: Int,
            encoded: String,
        ): Long {
            // The input must be exactly numBits characters long.
            if (numBits != encoded.length) {
                throw DecodingException("Invalid bit length")
            }
            return NumberFieldParser.parseNumber(numBits, encoded) * 100
        }
    }
}
