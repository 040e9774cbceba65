/*
 * Builds the publisher-restriction bit string from a RangeSection. A count of entries comes first,
 * then each entry returned by entriesFor(null). The vendor ids of an entry are grouped into runs,
 * and ids missing from the vendor store's list count as gaps that do not break a run.
 */
package tcf.encoding

import com.usercentrics.tcf.core.model.SortedSet
import tcf.errors.EncodingException
import tcf.fields.FieldValue
import tcf.model.RangeSection

/**
 * Produces the compressed string representation of the publisher restrictions.
 *
 * ```
 * 12-bit field: NumRestrictionEntries
 * RestrictionEntry elements:
 *   6-bit field: PurposeId
 *   2-bit field: Type
 *   12-bit field: NumEntries
 *   RangeEntry elements:
 *     1-bit field: SingleOrRange
 *     16-bit field: StartVendorId
 *     16-bit field: EndVendorId (ranges only)
 * ```
 */
class PublisherRestrictionEncoderImpl {
    companion object {
        @Throws(EncodingException::class)
        fun encode(prVector: RangeSection): String {
            val ranges = prVector.ranges
            var encodedRestrictions = NumberFieldParser.formatNumber(FieldValue.IntValue(ranges.size), 12)

            // With no ranges, only the count field is returned.
            if (ranges.isNotEmpty()) {
                prVector
                    .entriesFor(null)
                    .forEach { restrictionEntry ->
                        encodedRestrictions += NumberFieldParser.formatNumber(FieldValue.IntValue(restrictionEntry.id!!), 6) // PurposeId
                        encodedRestrictions += NumberFieldParser.formatNumber(FieldValue.IntValue(restrictionEntry.type().rank), 2) // RestrictionType

                        // An entry whose key has no set keeps this empty list and is written with
                        // zero runs.
                        var rangeBfSorted: List<Int> = emptyList()
                        val key = restrictionEntry.key()
                        if (ranges.containsKey(key)) {
                            rangeBfSorted = (ranges[key] as SortedSet<Int>).a.toList()
                        }

                        // Format the rightmost part of the entry
                        var entryDataCode = ""
                        // Counts runs. A run opens whenever vendorRangeStart is 0, so 0 means "no
                        // open run" and cannot appear as a vendor id here.
                        var NumEntries = 0
                        var vendorRangeStart = 0

                        val size = rangeBfSorted.size
                        rangeBfSorted.forEachIndexed { i, vendorId ->
                            if (vendorRangeStart == 0) {
                                vendorRangeStart = vendorId
                                NumEntries += 1
                            }

                            val lastVendorId = rangeBfSorted[size - 1]
                            // Once any id is present, the vendor store and its id list must be
                            // non-null.
                            val gvlVendorIds = prVector.vendorStore!!.vendorIds!!
                            // next id after the given one that is in the vendor list, or past the last vendor id
                            val nextGvlVendorId = { current: Int ->
                                var nextId = current
                                do {
                                    nextId++
                                } while (nextId <= lastVendorId && !gvlVendorIds.contains(nextId))
                                nextId
                            }

                            // The run closes at the last id or when the next listed id skips a
                            // vendor-list id. With ids [1,2,5] and vendor list {1,2,3,5}, it gives
                            // range 1–2 and single 5. With vendor list {1,2,5}, the single run 1–5
                            // results, because 3 and 4 are not in the list.
                            if (i == size - 1 || rangeBfSorted[i + 1] > nextGvlVendorId(vendorId)) {
                                // True only when the run spans more than one id.
                                val singleOrRange = (vendorId != vendorRangeStart)
                                entryDataCode += BooleanBitCodec.toBit(singleOrRange) // SingleOrRange
                                entryDataCode += NumberFieldParser.formatNumber(FieldValue.IntValue(vendorRangeStart), 16) // StartVendorID

                                if (singleOrRange) {
                                    entryDataCode += NumberFieldParser.formatNumber(FieldValue.IntValue(vendorId), 16) // EndVendorId
                                }

                                // Closing the run lets the following id start a new one.
                                vendorRangeStart = 0
                            }
                        }

                        // The run count is written before the run data it counts.
                        encodedRestrictions += NumberFieldParser.formatNumber(FieldValue.IntValue(NumEntries), 12)
                        encodedRestrictions += entryDataCode
                    }
            }

            return encodedRestrictions
        }
    }
}
