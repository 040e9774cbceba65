package tcf.encoding

import tcf.errors.DecodingException
import tcf.errors.EncodingException
import tcf.fields.FieldValue

/** Plain unsigned binary numbers of a fixed bit width, as TCF fields hold them. */
object NumberFieldParser {

    /** Writes [value] as [numBits] binary digits, left-padded with zeros. */
    @Throws(EncodingException::class)
    fun formatNumber(value: FieldValue, numBits: Int): String {
        val number = when (value) {
            is FieldValue.IntValue -> value.value.toLong()
        }
        val digits = number.toString(radix = 2)
        if (number < 0 || digits.length > numBits) {
            throw EncodingException("$number too large to encode into $numBits")
        }
        return digits.padStart(numBits, '0')
    }

    /** Reads exactly [numBits] binary digits. */
    @Throws(DecodingException::class)
    fun parseNumber(numBits: Int, encoded: String): Long {
        if (encoded.length != numBits) {
            throw DecodingException("Invalid bit length")
        }
        return encoded.toLongOrNull(radix = 2) ?: throw DecodingException("Not a binary number: $encoded")
    }
}
