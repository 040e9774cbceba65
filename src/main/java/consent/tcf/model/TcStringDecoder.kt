/*
 * Turns an encoded TC string into field values on a caller-supplied TCModel, changing that model
 * in place and returning the same instance. The input is split on dots. For each part, the leading
 * 3 bits pick a segment type, and the part is expanded into a string of bit characters. A
 * field-name sequence, chosen by the model's encodingType and, for encodings other than 1, also by
 * segment type, then drives a cursor through those bits. Each field's width comes from
 * SequenceMaps, or from the model's default length for variable fields. When neither applies, the
 * rest of the segment goes to the field's decoder, and the cursor moves by the length reported
 * back through tcModel.decodedValue.
 */
package consent.tcf.model

import tcf.encoding.BitCodec
import tcf.model.SequenceMaps
import tcf.encoding.BitfieldVectorCodec as BitfieldVectors
import tcf.encoding.BooleanBitCodec as BooleanBits
import tcf.encoding.DateEncoding
import tcf.encoding.LangEncoding
import tcf.encoding.NumberFieldParser
import tcf.encoding.VectorEncodingCodec as VectorEncoding
import tcf.model.SequenceVersionMap
import tcf.errors.DecodingException
import tcf.errors.InvalidFieldException
import tcf.model.RangeEntry
import tcf.model.RangeSection
import tcf.model.RestrictionType
import tcf.model.SegmentType
import tcf.model.SegmentTypes

/**
 * Holds no state: the decode cursor lives in local variables, so separate calls share nothing but
 * the model passed in.
 */
class TcStringDecoder {

    companion object {

        /**
         * Returns the half-open slice [start, end) of the bit string, e.g. bits("101100", 2, 5)
         * gives "110"; a negative start, reversed bounds or an end past the string's length raise
         * DecodingException, so truncated input fails with one exception type.
         */
        private fun bits(source: String, start: Int, end: Int): String {
            if (start < 0 || end < start || end > source.length) {
                throw DecodingException("Bit range $start..$end exceeds encoded length ${source.length}")
            }
            return source.substring(start, end)
        }

        @Throws(Throwable::class)
        fun decode(encodedTCString: String, model: TCModel): TCModel {
            val tcModel = model
            var decodedModel: TCModel? = null
            // Each dot-separated part is decoded with its own cursor; an empty part, such as one
            // made by a leading, trailing or doubled dot, stops decoding with DecodingException.
            val decodedSegments = encodedTCString.split(".")
            for (decodedSegment in decodedSegments) {
                var fieldBeginIndex = 0
                if (decodedSegment.isEmpty()) {
                    throw DecodingException("Empty segment in encoded TC string")
                }
                // Only the first character is expanded here because the 3-bit segment id sits at
                // its start, e.g. bits "011…" parse to 3 and select SegmentTypes.types[3].
                val first = decodedSegment[0].toString()
                val firstBinary = BitCodec.decode(first)
                val binaryString = firstBinary.substring(0, 3)
                val segmentId = NumberFieldParser.parseNumber(3, binaryString)
                val segmentIndex = segmentId.toInt()
                // Three bits allow ids 0 to 7, but only indices that exist in SegmentTypes.types
                // are accepted.
                if (segmentIndex !in SegmentTypes.types.indices) {
                    throw DecodingException("Invalid segment id: $segmentIndex")
                }
                val segmentType = SegmentTypes.types[segmentIndex].key
                val fieldSequenceHolder = SequenceMaps.fieldSequences
                // The whole segment, id bits included, is expanded here; every field position
                // below is an offset into this string.
                val segmentBinaryString = BitCodec.decode(decodedSegment)

                // A core segment keeps its cursor at 0: its first 6 bits are read as the version,
                // so the 3 id bits are the top of that field, e.g. "000010…" gives id 0 and
                // version 2; a version entry at the head of the field sequence rereads those same
                // bits.
                if (segmentType == "core") {
                    val coreVersion =
                        bits(segmentBinaryString, fieldBeginIndex, fieldBeginIndex + 6)
                    tcModel.version = FetchResult.Error(NumberFieldParser.parseNumber(6, coreVersion).toInt())
                }
                // Non-core segments start after the 3-bit segment type
                if (segmentType != "core") {
                    // For example, a 6-bit first field then spans bits 3 to 8 and leaves the
                    // cursor at 9.
                    fieldBeginIndex += 3
                }

                // The choice uses whatever encodingType the model already has, since nothing in
                // decode sets it; encoding 1 uses one sequence for every segment type, while any
                // other value looks up a sequence per SegmentType.
                val fieldSequence = if (tcModel.encodingType == 1) {
                    (fieldSequenceHolder.v1 as SequenceVersionMap.SVMItem).sequence

                } else {
                    val itemMap = fieldSequenceHolder.v2 as SequenceVersionMap.SVMItemMap
                    // Only these four keys map to a SegmentType; any other key from SegmentTypes
                    // aborts with a plain Throwable.
                    val type = when (segmentType) {
                        "publisherTC" -> SegmentType.PUBLISHER_TC
                        "core" -> SegmentType.CORE
                        "vendorsDisclosed" -> SegmentType.VENDORS_DISCLOSED
                        "vendorsAllowed" -> SegmentType.VENDORS_ALLOWED
                        else -> throw Throwable("Invalid Value for Segment Type: $segmentType")
                    }
                    // A SegmentType with no entry in the map fails with IllegalStateException
                    // rather than decoding nothing.
                    itemMap.map[type]
                        ?: throw IllegalStateException("Unable to find fieldSequence".toString())
                }

                for (fieldName in fieldSequence) {
                    val fieldKey = SequenceMaps.keyOf(fieldName)
                    // A key of 0 skips the fixed-width lookup; such a field falls back to the
                    // model's default length only when SequenceMaps marks it variable, otherwise
                    // its width stays null.
                    var maxLength: Int? = if (fieldKey != 0) SequenceMaps.bitLength(fieldKey) else null
                    if (maxLength == null) {
                        if (SequenceMaps.isVariable(fieldName)) {
                            maxLength = tcModel.defaultLength().value
                        }
                    }
                    // A resolved width of 0 skips the field: nothing is read, the model property
                    // keeps its value and the cursor does not move.
                    if (maxLength != null && maxLength == 0) {
                        continue
                    }
                    // With a known width the slice is exactly that many bits from the cursor; with
                    // a null width it runs to the segment end, and the field's decoder reports how
                    // much it used.
                    val subStringBinaryString = bits(
                        segmentBinaryString,
                        fieldBeginIndex,
                        if (maxLength == null) segmentBinaryString.length else maxLength + fieldBeginIndex
                    )
                    // Each branch converts the slice and stores it on the matching model property,
                    // which the cursor step after the when may read back through decodedValue.
                    when (fieldName) {
                        "version" -> {
                            val result = NumberFieldParser.parseNumber(
                                maxLength ?: 0,
                                subStringBinaryString
                            ).toInt()
                            tcModel.version = FetchResult.Error(result)
                        }
                        "created" -> {
                            tcModel.created = DateEncoding.decode(maxLength ?: 0, subStringBinaryString)
                        }
                        "lastUpdated" -> {
                            tcModel.lastUpdated = DateEncoding.decode(maxLength ?: 0, subStringBinaryString)
                        }
                        "cmpId" -> {
                            val result = NumberFieldParser.parseNumber(
                                maxLength ?: 0,
                                subStringBinaryString
                            ).toInt()
                            tcModel.cmpId = FetchResult.Error(result)
                        }
                        "cmpVersion" -> {
                            val result = NumberFieldParser.parseNumber(
                                maxLength ?: 0,
                                subStringBinaryString
                            ).toInt()
                            tcModel.cmpVersion = FetchResult.Error(result)
                        }
                        "consentScreen" -> {
                            val result = NumberFieldParser.parseNumber(
                                maxLength ?: 0,
                                subStringBinaryString
                            ).toInt()
                            tcModel.consentScreen = FetchResult.Error(result)
                        }
                        "consentLanguage" -> {
                            tcModel.consentLanguage = LangEncoding.decode(
                                maxLength ?: 0,
                                subStringBinaryString
                            )
                        }
                        "policyVersion" -> {
                            val result = FetchResult.Error(
                                NumberFieldParser.parseNumber(
                                    maxLength ?: 0,
                                    subStringBinaryString
                                ).toInt()
                            )
                            // Negative results are rejected before the assignment, so
                            // policyVersion keeps its previous value when this throws.
                            if (result.code < 0) {
                                throw InvalidFieldException("policyVersion", result)
                            }
                            tcModel.policyVersion = FetchResult.Error(result.code)
                        }
                        "vendorListVersion" -> {
                            val result = NumberFieldParser.parseNumber(
                                maxLength ?: 0,
                                subStringBinaryString
                            ).toInt()
                            tcModel.vendorListVersion = FetchResult.Error(result)
                        }
                        "numCustomPurposes" -> {
                            val result = FetchResult.Error(
                                NumberFieldParser.parseNumber(
                                    maxLength ?: 0,
                                    subStringBinaryString
                                ).toInt()
                            )
                            // Same guard as policyVersion, but the count is stored as the bare
                            // code rather than wrapped in FetchResult.
                            if (result.code < 0) {
                                throw InvalidFieldException("numCustomPurposes", result)
                            }
                            tcModel.numCustomPurposes = result.code
                        }
                        "publisherCountryCode" -> {
                            tcModel.publisherCountryCode = LangEncoding.decode(
                                maxLength ?: 0,
                                subStringBinaryString
                            )
                        }
                        "publisherRestrictions" -> {
                            // Layout read below, with offsets relative to this slice: a 12-bit
                            // restriction count; then, for each restriction, a 6-bit purpose id, a
                            // 2-bit restriction type and a 12-bit entry count; then, for each
                            // entry, a 1-bit range flag, a 16-bit start or single vendor id and,
                            // for a range, a 16-bit end id.
                            val rangeSection = RangeSection(null)
                            val numRestriction =
                                NumberFieldParser.parseNumber(12, bits(subStringBinaryString, 0, 12)).toInt()
                            // Counts the bits used so far: one restriction with a single non-range
                            // entry ends at 12 + 6 + 2 + 12 + 1 + 16 = 49, and a range entry adds
                            // 16 more.
                            var fieldStartingBit = 12
                            (0 until numRestriction).forEach { _ ->
                                val purposeId =
                                    NumberFieldParser.parseNumber(
                                        6,
                                        bits(
                                            subStringBinaryString,
                                            fieldStartingBit,
                                            fieldStartingBit + 6
                                        )
                                    ).toInt()
                                fieldStartingBit += 6
                                val restrictionTypeInt =
                                    NumberFieldParser.parseNumber(
                                        2,
                                        bits(
                                            subStringBinaryString,
                                            fieldStartingBit,
                                            fieldStartingBit + 2
                                        )
                                    ).toInt()
                                fieldStartingBit += 2
                                // One RangeEntry is built per restriction and shared by every
                                // vendor id listed under it.
                                val entry = RangeEntry(
                                    purposeId,
                                    RestrictionType.fromInt(restrictionTypeInt)
                                )
                                val numEntries =
                                    NumberFieldParser.parseNumber(
                                        12,
                                        bits(
                                            subStringBinaryString,
                                            fieldStartingBit,
                                            fieldStartingBit + 12
                                        )
                                    ).toInt()
                                fieldStartingBit += 12
                                (0 until numEntries).forEach { _ ->
                                    val isARange =
                                        BooleanBits.parse(
                                            bits(
                                                subStringBinaryString,
                                                fieldStartingBit,
                                                fieldStartingBit + 1
                                            )
                                        )
                                    fieldStartingBit += 1
                                    val startorsingleId =
                                        NumberFieldParser.parseNumber(
                                            16,
                                            bits(
                                                subStringBinaryString,
                                                fieldStartingBit,
                                                fieldStartingBit + 16
                                            )
                                        ).toInt()
                                    fieldStartingBit += 16

                                    if (isARange) {
                                        val endid =
                                            NumberFieldParser.parseNumber(
                                                16,
                                                bits(
                                                    subStringBinaryString,
                                                    fieldStartingBit,
                                                    fieldStartingBit + 16
                                                )
                                            ).toInt()
                                        fieldStartingBit += 16
                                        // Ranges are inclusive and must not run backwards, e.g. 10
                                        // to 12 adds vendors 10, 11 and 12, while 12 to 10 throws.
                                        if (endid < startorsingleId)
                                            throw DecodingException("Invalid RangeEntry: endVendorId $endid is less than $startorsingleId")
                                        (startorsingleId..endid).forEach { vendorId ->
                                            rangeSection.add(vendorId, entry)
                                        }
                                    } else {
                                        rangeSection.add(startorsingleId, entry)
                                    }
                                }
                            }

                            // Storing the consumed count lets the cursor step below advance by it
                            // when this field has no fixed width.
                            rangeSection.bitLength = fieldStartingBit
                            tcModel.publisherRestrictions = rangeSection
                        }
                        "vendorsDisclosed" -> {
                            // Vector decoders receive only the slice, not the width; when the
                            // width is null they see the rest of the segment.
                            tcModel.vendorsDisclosed = VectorEncoding.decode(
                                subStringBinaryString
                            )
                        }
                        "vendorsAllowed" -> {
                            tcModel.vendorsAllowed = VectorEncoding.decode(
                                subStringBinaryString
                            )
                        }
                        "purposeConsents" -> {
                            // Bitfield decoders get the width along with the bits, and receive 0
                            // as the width when it is unresolved.
                            tcModel.purposeConsents = BitfieldVectors.decode(
                                maxLength ?: 0,
                                subStringBinaryString
                            )
                        }
                        "vendorConsents" -> {
                            tcModel.vendorConsents = VectorEncoding.decode(
                                subStringBinaryString
                            )
                        }
                        "vendorLegitimateInterests" -> {
                            tcModel.vendorLegitimateInterests = VectorEncoding.decode(
                                subStringBinaryString
                            )
                        }
                        "purposeLegitimateInterests" -> {
                            tcModel.purposeLegitimateInterests = BitfieldVectors.decode(
                                maxLength ?: 0,
                                subStringBinaryString
                            )
                        }
                        "purposeOneTreatment" -> {
                            tcModel.purposeOneTreatment = BooleanBits.parse(subStringBinaryString)
                        }
                        "publisherCustomConsents" -> {
                            tcModel.publisherCustomConsents = BitfieldVectors.decode(
                                maxLength ?: 0,
                                subStringBinaryString
                            )
                        }
                        "publisherCustomLegitimateInterests" -> {
                            tcModel.publisherCustomLegitimateInterests = BitfieldVectors.decode(
                                maxLength ?: 0,
                                subStringBinaryString
                            )
                        }
                        "publisherConsents" -> {
                            tcModel.publisherConsents =
                                BitfieldVectors.decode(maxLength ?: 0, subStringBinaryString)
                        }
                        "publisherLegitimateInterests" -> {
                            tcModel.publisherLegitimateInterests =
                                BitfieldVectors.decode(maxLength ?: 0, subStringBinaryString)
                        }
                        "useNonStandardStacks" -> tcModel.useNonStandardStacks =
                            BooleanBits.parse(subStringBinaryString)
                        "isServiceSpecific" -> tcModel.isServiceSpecific =
                            BooleanBits.parse(subStringBinaryString)
                        "specialFeatureOptins" -> tcModel.specialFeatureOptins =
                            BitfieldVectors.decode(maxLength ?: 0, subStringBinaryString)
                        else -> {
                            // Any name in the field sequence without a branch above fails here, so
                            // a new field needs both a sequence entry and a branch.
                            throw DecodingException("Unable to set decoded version of the key: $fieldName")
                        }
                    }
                    // Variable-length fields advance by the bit length of the decoded value
                    val forceIncrement = maxLength ?: when (val decodedValue = tcModel.decodedValue(fieldName)) {
                        is DecodedValue.ObjectValue -> decodedValue.value.consumedLength
                        is DecodedValue.RestrictionValue -> decodedValue.value.bitLength
                        else -> throw DecodingException("Unable to increase bitLength for key: $fieldName")
                    }

                    // A fixed width moves the cursor by that width. Otherwise decodedValue must
                    // report an ObjectValue consumedLength or a RestrictionValue bitLength for the
                    // field just stored, and any other kind aborts. For example, a 49-bit
                    // restriction block moves the cursor from 20 to 69.
                    fieldBeginIndex += forceIncrement
                }
                // The same model instance is recorded after each segment, so fields from all
                // segments build up on it.
                decodedModel = tcModel
            }

            return decodedModel ?: throw DecodingException("Unable to decode given TCModel")
        }
    }
}
