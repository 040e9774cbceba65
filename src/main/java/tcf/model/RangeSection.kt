package tcf.model

import com.usercentrics.tcf.core.model.SortedSet
import consent.tcf.model.VendorListStore

/** One publisher restriction: a purpose and the restriction type put on it. */
class RangeEntry(val id: Int?, private val restrictionType: RestrictionType) {
    fun type(): RestrictionType = restrictionType

    /** Identifies the purpose and type pair, e.g. "2-1". */
    fun key(): String = "$id-${restrictionType.rank}"
}

/** Publisher restrictions: for each restriction (by its key) the vendor ids it covers. */
class RangeSection(var vendorStore: VendorListStore? = null) {
    val ranges = LinkedHashMap<String, SortedSet<Int>>()
    private val entries = LinkedHashMap<String, RangeEntry>()

    /** Bits that the decoded field took in the string. */
    var bitLength: Int = 0

    /** Puts the restriction [entry] on vendor [vendorId]. */
    fun add(vendorId: Int, entry: RangeEntry) {
        val key = entry.key()
        entries.getOrPut(key) { entry }
        ranges.getOrPut(key) { SortedSet() }.a.add(vendorId)
    }

    /** The restrictions on [vendorId], or all of them for null. */
    fun entriesFor(vendorId: Int?): List<RangeEntry> =
        entries.values.filter { vendorId == null || ranges[it.key()]?.a?.contains(vendorId) == true }
}
