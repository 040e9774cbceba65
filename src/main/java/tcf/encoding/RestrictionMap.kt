/*
 * Builds one string per purpose id, in ascending order, describing how vendors are restricted for
 * that purpose. For each purpose, it scans every vendor id up to the largest one found in the
 * ranges. It keeps the smallest restriction type that applies to each vendor, then repeats the
 * lowest matching rank once per vendor id. Purposes with no matches map to "".
 */
package tcf.encoding

import tcf.model.RangeSection
import tcf.model.RestrictionType

/**
 * Builds the restriction metadata map for publisher restrictions based on the vector content.
 */
class RestrictionMapBuilder {
    companion object {
        fun build(value: RangeSection): LinkedHashMap<Int, String> {
            // Largest vendor id in any range set, or 0 when all sets are empty; 0 leaves every
            // purpose mapped to "".
            val maxVendorId =
                value.ranges.values
                    .mapNotNull { bf ->
                        bf.a.maxOrNull()
                    }.fold(0) { acc, value ->
                        maxOf(acc, value)
                    }

            // Without a vendor store purpose list, purposes 1 to 10 are covered.
            val numPurposes = value.vendorStore?.purposes?.size ?: 10

            return (1..numPurposes).associateTo(LinkedHashMap()) { purposeId ->
                val matchedEntries = mutableListOf<RestrictionType>()

                // entriesFor is called once per vendor for every purpose, so the work grows with
                // purposes times the largest vendor id.
                for (vendorId in 1..maxVendorId) {
                    val matchingType =
                        value
                            .entriesFor(vendorId)
                            .filter { it.id == purposeId }
                            .minByOrNull { it.type() }
                            ?.type()

                    if (matchingType != null) {
                        matchedEntries.add(matchingType)
                    }
                }

                val thisPurposeHasRestrictions = matchedEntries.isNotEmpty()

                // purpose id to restriction types
                val rrTypesPerPurpose =
                    if (thisPurposeHasRestrictions) {
                        // Negating rank makes maxBy pick the lowest rank. For example, matches
                        // with ranks 2 and 1 and a largest vendor id of 3 give "111".
                        matchedEntries
                            .maxByOrNull { -it.rank }!!
                            .let { matchedType -> "${matchedType.rank}".repeat(maxVendorId) }
                            .toString()
                    } else {
                        ""
                    }

                purposeId to rrTypesPerPurpose
            }
        }
    }
}
