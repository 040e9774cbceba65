package tcf.encoding

import tcf.errors.EncodingException
import tcf.fields.FieldValue
import tcf.model.SegmentSequence

/**
 * Produces the compressed string representation of the vendor consent or legitimate interest vector
 * section.
 *
 * ```
 *    16-bit  field: MaxVendorId
 *    1-bit field: EncodingType (0 for bitfield, 1 for range)
 *    if (EncodingType == 0) {
 *      N-bit field: a field of  n vendor id bits, where each bit is set to 1 for "consented” vendors and 0 for not. The response is built by concatenating the bits for vendorId:1, vendorId:2, vendorId:3 etc. Therefore it is not required to send the vendorId along the string of bits. This format is optimal when there is a good distribution of “consented” vendors, for example [1,3,4,5].
 *    } else {
 *      12-bit  field: NumEntries
 *      RangeEntry elements: repeats NumEntries times:
 *    1-bit field: Range or single vendor
 *    if (Single or range == 0) {
 * 	    16-bit field: VendorId
 *    } else {
 * 	    16-bit field: StartVendorId
 * 	    16-bit field: EndVendorId
 *    }
 *    }
 * ```
 */
class VectorEncodingCodec {
    companion object {
        @Throws(EncodingException::class)
        fun encode(value: SegmentSequence): String {
            // we group IDs into pairs which are currently pending to be added
            val pending = mutableListOf<Int>()
            val pairs = mutableListOf<List<Int>>()

            // Width of MaxVendorId and of every vendor id in the range form.
            val numBits = 16
            val lengthString = NumberFieldParser.formatNumber(FieldValue.IntValue(value.length), numBits)
            var bitField = ""
            var isRange = false
            // the range form is only kept while it stays shorter than the bit field form
            val maxOffset = value.length + 17
            var offset = 29 // 16 bits for length, 1 bit for isRange and 12 bit number of pairs

            value.forEachSegment { isConsentGiven, id ->
                bitField += BooleanBitCodec.toBit(isConsentGiven)

                // Ranges are only considered above 45 vendors and while the running size stays
                // under the limit. The value set at the last id decides which form is returned.
                isRange = value.length > 45 && offset < maxOffset

                if (isRange && isConsentGiven) {
                    // Looks one id ahead. A consenting id followed by a non-consenting one closes
                    // the pending pair.
                    val nextVendorTrue = value[id + 1]
                    when {
                        (!nextVendorTrue) -> {
                            // this ID ends the pending pair, add it and reset pending
                            pending.add(id)
                            offset += 16
                            pairs.add(pending.toList())
                            pending.clear()
                        }

                        (pending.isEmpty()) -> {
                            pending.add(id)
                            // Opening a run adds a type bit and a 16-bit start.
                            offset += 1 + numBits
                        }
                    }
                }
            }

            // range form: type bit 1, number of pairs and the pairs
            return if (isRange) {
                val rangeString = buildString {
                    append(
                        NumberFieldParser.formatNumber(FieldValue.IntValue(pairs.size), 12),
                    )

                    pairs.forEach { pair ->
                        val single = pair.size == 1
                        with(BooleanBitCodec) {
                            append(toBit(!single))
                        }
                        append(NumberFieldParser.formatNumber(FieldValue.IntValue(pair[0]), numBits))

                        if (!single) {
                            append(NumberFieldParser.formatNumber(FieldValue.IntValue(pair[1]), numBits))
                        }
                    }
                }
                // Bit 16 selects the form: 1 for ranges, 0 for the plain bit field.
                lengthString + "1" + rangeString
            } else {
                lengthString + "0" + bitField
            }
        }

        @Throws(Throwable::class)
        fun decode(encoded: String): SegmentSequence {
            // 16 bits are for length,1 bit is for type
            val maxVendorId: Int = NumberFieldParser.parseNumber(16, encoded.substring(0, 16)).toInt()
            val vectorType: Int = NumberFieldParser.parseNumber(1, encoded[16].toString()).toInt()

            // Offset starts at the type bit, and each branch steps past it.
            var offset = 16

            val vector: SegmentSequence =
                when (vectorType) {
                    0 -> {
                        // The bit field holds exactly maxVendorId bits right after the type bit.
                        val valuesToGet = encoded.substring(offset + 1, offset + 1 + maxVendorId)
                        offset += 1 + maxVendorId

                        BitfieldVectorCodec.decode(maxVendorId, valuesToGet)
                    }

                    1 -> {
                        SegmentSequence().apply {
                            offset += 1
                            val numOfPairs =
                                NumberFieldParser
                                    .parseNumber(12, encoded.substring(offset, offset + 12))
                                    .toInt()
                            offset += 12

                            // Each entry takes 17 bits for a single id or 33 for a range.
                            repeat(numOfPairs) {
                                val isRange =
                                    BooleanBitCodec.parse(
                                        encoded[offset].toString(),
                                    )
                                offset++

                                val rangeVector =
                                    NumberFieldParser
                                        .parseNumber(16, encoded.substring(offset, offset + 16))
                                        .toInt()
                                offset += 16
                                if (isRange) {
                                    val endVector =
                                        NumberFieldParser
                                            .parseNumber(16, encoded.substring(offset, offset + 16))
                                            .toInt()

                                    // Both ends are inclusive, so range 3–5 adds 3, 4 and 5.
                                    for (i in rangeVector..endVector) {
                                        add(i)
                                    }

                                    offset += 16
                                } else {
                                    add(rangeVector)
                                }
                            }
                        }
                    }

                    else -> throw Throwable("Invalid Value for VectorEncodingType: $vectorType, valid values are 0 and 1")
                }

            // The offset points just past the last bit read, e.g. 17 + maxVendorId for the bit
            // field form.
            vector.consumedLength = offset
            return vector
        }
    }
}
