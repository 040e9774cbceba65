/*
 * Builds the app's Room database in memory for each test and calls two of its DAOs directly, then
 * reads the results back through raw SQL or the DAO's own queries. @After closes it, so no
 * connection outlives a test.
 */
package com.altetor.qoqa.database

import androidx.room.Room
import app.entity.CouponCodeItemEntity
import app.entity.OtherLinkEntity
import app.entity.OtherLinkSectionEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    // Room finds AppDatabase_Impl by name, creates the 18 tables and validates them on open.
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    /**
     * Room stores a Boolean column as an integer, so used is 0 or 1 here. The sequence reads rows
     * until moveToNext is false, and use closes the cursor.
     */
    private fun offerIds(used: Int): List<String> =
        db.query("SELECT offerId FROM coupon_codes WHERE used = $used ORDER BY offerId", null).use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }

    private fun code(offerId: String, used: Boolean) = CouponCodeItemEntity(offerId, null, null, null, null, null, null, used)

    @Test
    fun couponCodeCacheKeepsOnlyTheFetchedOffersOfEachList() = runBlocking {
        val codes = db.getBasketDao()
        codes.saveSettings(listOf(code("a", false), code("b", false), code("c", true)))
        // As CouponCodesRepository.saveCouponCodes does after a fetch of the unused list.
        codes.replaceSettings(arrayListOf("a"), false)

        // Of the three saved rows, unused "b" is expected gone. Used "c" stays, since the replace
        // call names only the unused list.
        assertEquals(listOf("a"), offerIds(0))
        assertEquals(listOf("c"), offerIds(1))
    }

    @Test
    fun otherLinksCountAndDropStaleRowsBySection() = runBlocking {
        val links = db.getMediaDao()
        links.updateVariant(OtherLinkSectionEntity("Help").apply { rank = 0 })
        links.updateVariant(OtherLinkSectionEntity("Shops").apply { rank = 1 })
        links.addVariant(OtherLinkEntity("FAQ", "https://example.org/faq", null, null).apply { sectionId = 0; rank = 0 })

        // With two sections and one link in section 0, the counts expected are 2 sections, 1 link
        // in section 0 and none in section 1.
        assertEquals(2, links.clearVariants())
        assertEquals(1, links.removeVariant(0))
        assertEquals(0, links.removeVariant(1))
        // Sections ranked from the fetched size up are stale, as in OtherRepository.fetchSections.
        links.addVariants(listOf(1))
        assertEquals(1, links.clearVariants())
        assertEquals(listOf("Help"), links.findVariant().map { it.otherLinks.title })
    }
}
