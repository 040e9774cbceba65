/*
 * Builds TCF core segments bit by bit and checks what TcStringDecoder.decode puts into a fresh
 * TCModel. n writes a number as a fixed-width binary string, lang writes letters as 6-bit offsets
 * from A, and encode turns the bits into unpadded web-safe base64. core joins the core fields with
 * a given publisher-restriction section. One test decodes a whole segment with one range
 * restriction; the other expects a DecodingException for a range whose end is below its start.
 */
package consent.tcf.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tcf.errors.DecodingException
import tcf.model.RestrictionType
import java.util.Base64

class TcStringDecoderTest {
    /**
     * n(5, 16) is 13 zeros then 101. A value wider than width is not cut, so it would shift every
     * later field.
     */
    private fun n(value: Long, width: Int) = java.lang.Long.toBinaryString(value).padStart(width, '0')
    /**
     * E is 4 and N is 13, so EN takes 12 bits.
     */
    private fun lang(code: String) = code.map { n((it - 'A').toLong(), 6) }.joinToString("")

    /** Bits to web-safe base64, padded with zero bits to whole bytes and characters. */
    private fun encode(bits: String): String {
        // Rounds up to a multiple of 24 bits, so the bytes come in threes and base64 needs no
        // padding: 100 bits become 120 bits, which is 15 bytes or 20 characters.
        val padded = bits.padEnd((bits.length + 23) / 24 * 24, '0')
        val bytes = padded.chunked(8).map { it.toInt(2).toByte() }.toByteArray()
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    /**
     * Fields in core order: version 2, created and last updated, CMP id 7, CMP version, consent
     * screen, language EN and vendor list version 50. Then policy version, service specific set,
     * non-standard stacks clear, special feature 1 set, purposes 1 and 3 consented, no
     * legitimate-interest purposes and purpose one treatment clear. Last come country DE, a
     * 5-vendor consent bitfield with 1 and 5 set, an empty legitimate-interest bitfield, and the
     * restrictions.
     */
    private fun core(restriction: String) = listOf(
        n(2, 6), n(16_000_000_000, 36), n(16_000_000_100, 36), n(7, 12), n(1, 12), n(1, 6), lang("EN"),
        n(50, 12), n(2, 6), "1", "0", "1".padEnd(12, '0'), "101".padEnd(24, '0'), n(0, 24), "0", lang("DE"),
        n(5, 16) + "0" + "10001",
        n(0, 16) + "0",
        restriction,
    ).joinToString("")

    @Test
    fun decodesTheCoreSegmentIntoTheModel() {
        // One restriction: purpose 2 requires consent for vendors 3 to 4 (a range entry).
        val restriction = n(1, 12) + n(2, 6) + n(1, 2) + n(1, 12) + "1" + n(3, 16) + n(4, 16)

        val model = TcStringDecoder.decode(encode(core(restriction)), TCModel())

        assertEquals(2, (model.version as FetchResult.Error).code)
        // Created is held in deciseconds: 16 000 000 000 times 100 gives 1 600 000 000 000 ms.
        assertEquals(1_600_000_000_000L, model.created)
        assertEquals(7, (model.cmpId as FetchResult.Error).code)
        assertEquals(50, (model.vendorListVersion as FetchResult.Error).code)
        assertEquals("EN", model.consentLanguage)
        assertEquals("DE", model.publisherCountryCode)
        assertTrue(model.isServiceSpecific)
        assertTrue(model.specialFeatureOptins[1])
        // Purpose bits 101 mark purposes 1 and 3, with indexes counted from 1.
        assertTrue(model.purposeConsents[1] && !model.purposeConsents[2] && model.purposeConsents[3])
        // Bitfield 10001 over 5 vendors sets 1 and 5 and leaves 2 clear.
        assertTrue(model.vendorConsents[1] && model.vendorConsents[5])
        assertFalse(model.vendorConsents[2])
        val entries = model.publisherRestrictions.entriesFor(4)
        // Vendor 4, the range's end, is still covered by purpose 2 with the consent-requiring
        // type; vendor 5 lies outside the range.
        assertEquals(listOf(2 to RestrictionType.REQUIRE_CONSENT), entries.map { it.id to it.type() })
        assertTrue(model.publisherRestrictions.entriesFor(5).isEmpty())
    }

    @Test(expected = DecodingException::class)
    fun rejectsARestrictionRangeThatEndsBeforeItStarts() {
        // Start 4 and end 3, swapped compared with the first test.
        val restriction = n(1, 12) + n(2, 6) + n(1, 2) + n(1, 12) + "1" + n(4, 16) + n(3, 16)
        TcStringDecoder.decode(encode(core(restriction)), TCModel())
    }
}
