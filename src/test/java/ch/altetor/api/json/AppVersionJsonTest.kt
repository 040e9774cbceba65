/*
 * Reads an AppVersion gate from JSON with a plain Moshi instance. It checks that the required
 * entry maps popup_title to title, that the unknown extra key is ignored, and that an absent
 * suggested stays null. Writing the value and reading it again must give an equal object.
 */
package ch.altetor.api.json

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppVersionJsonTest {

    private val adapter = Moshi.Builder().build().adapter(AppVersion::class.java)

    @Test
    fun readsTheVersionGateThroughItsGeneratedAdapter() {
        val json = """{"required":{"version":"5.2.0","popup_title":"Update","detail_url":"https://example.invalid"},"extra":1}"""
        val version = adapter.fromJson(json)!!
        assertEquals("5.2.0", version.required?.version)
        assertEquals("Update", version.required?.title)
        assertNull(version.suggested)
        assertEquals(version, adapter.fromJson(adapter.toJson(version)))
    }
}
