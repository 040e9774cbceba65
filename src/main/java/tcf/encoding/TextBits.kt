package tcf.encoding

import tcf.errors.DecodingException

/** A TC string segment: web-safe base64 whose characters each stand for 6 bits. */
object BitCodec {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"

    @Throws(DecodingException::class)
    fun decode(encoded: String): String {
        val sb = StringBuilder(encoded.length * 6)
        for (c in encoded) {
            val index = ALPHABET.indexOf(c)
            if (index < 0) throw DecodingException("Invalid character in TC string: $c")
            sb.append(Integer.toBinaryString(index).padStart(6, '0'))
        }
        return sb.toString()
    }
}

/** Dates: deciseconds since the epoch, read back as milliseconds. */
object DateEncoding {
    @Throws(DecodingException::class)
    fun decode(numBits: Int, encoded: String): Long = NumberFieldParser.parseNumber(numBits, encoded) * 100
}

/** Two-letter codes (language, country): 6 bits a letter, 0 = A. */
object LangEncoding {
    @Throws(DecodingException::class)
    fun decode(numBits: Int, encoded: String): String {
        if (numBits % 2 != 0 || encoded.length != numBits) throw DecodingException("Invalid bit length for language")
        val half = numBits / 2
        val first = NumberFieldParser.parseNumber(half, encoded.substring(0, half)).toInt()
        val second = NumberFieldParser.parseNumber(half, encoded.substring(half)).toInt()
        return "${'A' + first}${'A' + second}"
    }
}
