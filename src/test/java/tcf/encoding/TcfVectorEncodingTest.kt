/*
 * Exercises the TCF bit codecs and the vendor-list store. Vendor vectors round-trip through
 * bitfield or range form, and number fields reject oversized values and wrong lengths. Publisher
 * restrictions group vendor ids into ranges, and a language whose load failed is fetched again.
 * Bit strings are compared as text, and idsOf reads a SegmentSequence as 1-based ids up to its
 * length.
 */
package tcf.encoding

import consent.tcf.model.VendorListStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tcf.GvlFacade
import tcf.errors.DecodingException
import tcf.errors.EncodingException
import tcf.model.RangeEntry
import tcf.model.RangeSection
import tcf.model.RestrictionType
import tcf.model.SegmentSequence

class TcfVectorEncodingTest {

    private fun sequenceOf(vararg ids: Int) = SegmentSequence().apply { ids.forEach { add(it) } }

    private fun idsOf(s: SegmentSequence) = (1..s.length).filter { s[it] }

    @Test
    fun vendorVectorRoundTripsThroughBitfieldAndRangeForms() {
        val small = sequenceOf(1, 3, 4)
        val encodedSmall = VectorEncodingCodec.encode(small)
        // The expected string is sixteen bits of the max id 4, then encoding bit 0 for bitfield
        // form, then one bit for each id from 1 to 4: 1011.
        assertEquals("0000000000000100" + "0" + "1011", encodedSmall)
        val decodedSmall = VectorEncodingCodec.decode(encodedSmall)
        assertEquals(listOf(1, 3, 4), idsOf(decodedSmall))
        assertEquals(encodedSmall.length, decodedSmall.consumedLength)

        // 60 vendors in one run: the range form (one pair) is shorter than 60 bits
        val large = sequenceOf(*(1..60).toList().toIntArray())
        val encodedLarge = VectorEncodingCodec.encode(large)
        assertEquals('1', encodedLarge[16])
        assertEquals((1..60).toList(), idsOf(VectorEncodingCodec.decode(encodedLarge)))
    }

    @Test
    fun numberFieldsRejectOversizedValuesAndWrongLengths() {
        // The expected bits 00001111 read as 15, so 1500 is held in units of 100; 25600 would need
        // 256, past the 255 that 8 bits hold.
        assertEquals("00001111", NumberBitCodec.encode(1500, 8))
        assertEquals(1500L, NumberBitCodec.decode(8, "00001111"))
        assertThrows<EncodingException> { NumberBitCodec.encode(25600, 8) }
        assertThrows<DecodingException> { NumberBitCodec.decode(8, "0101") }
        assertThrows<DecodingException> { BitfieldVectorCodec.decode(3, "10") }
    }

    @Test
    fun publisherRestrictionsJoinIdsAcrossVendorsMissingFromTheList() {
        val store = VendorListStore(object : GvlFacade {
            override fun fetchDeclarations(language: String, onResponse: (com.usercentrics.tcf.core.model.gvl.Declarations) -> Unit, onError: (Throwable) -> Unit) = Unit
        })
        store.vendorIds = listOf(1, 2, 5, 9)
        val section = RangeSection(store)
        val entry = RangeEntry(2, RestrictionType.REQUIRE_CONSENT)
        listOf(1, 2, 5, 9).forEach { section.add(it, entry) }
        section.add(7, RangeEntry(3, RestrictionType.NOT_ALLOWED))

        val encoded = PublisherRestrictionEncoderImpl.encode(section)
        // A range entry is a 1 flag, then a 16-bit start and end: 1 and 9. Vendors 3, 4, 6, 7 and
        // 8 are not in vendorIds, so 1, 2, 5 and 9 join into one range.
        val range1to9 = "1" + "0000000000000001" + "0000000000001001"
        val single7 = "0" + "0000000000000111"
        // Layout: a 12-bit count of restrictions (2). For each restriction there follow a 6-bit id
        // (2, then 3), a 2-bit type (01, then 00), a 12-bit entry count (1) and the entries.
        assertEquals(
            "000000000010" + "000010" + "01" + "000000000001" + range1to9 +
                "000011" + "00" + "000000000001" + single7,
            encoded,
        )

        val map = RestrictionMapBuilder.build(section)
        assertEquals("111111111", map[2])
        assertEquals("000000000", map[3])
        assertEquals("", map[1])
        // entriesFor looks up by vendor: vendor 7 has only its own entry, and vendor 3 has none
        // even though 3 lies inside the encoded range 1 to 9.
        assertTrue(section.entriesFor(7).single().type() == RestrictionType.NOT_ALLOWED)
        assertTrue(section.entriesFor(3).isEmpty())
    }

    @Test
    fun aLanguageWhoseDeclarationsFailedIsFetchedAgainOnRetry() {
        var fetches = 0
        val store = VendorListStore(object : GvlFacade {
            override fun fetchDeclarations(language: String, onResponse: (com.usercentrics.tcf.core.model.gvl.Declarations) -> Unit, onError: (Throwable) -> Unit) {
                fetches++
                onError(IllegalStateException("offline"))
            }
        })
        var loaded = false
        // The first fetch failed, so each call fetches again. Neither call reaches the success
        // callback, and the language stays EN.
        repeat(2) { store.setLanguage("de", { loaded = true }, consent.ResetGvlErrorMapper {}) }
        assertEquals(2, fetches)
        assertEquals(false, loaded)
        assertEquals("EN", store.language)
    }

    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            assertTrue("expected ${T::class.simpleName}, got $e", e is T)
            return
        }
        throw AssertionError("expected ${T::class.simpleName}")
    }
}
