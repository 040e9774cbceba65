/*
 * Builds AppPreferences over Robolectric's real SharedPreferences files and checks three
 * behaviours. Device-level values found in the legacy qoqa-preferences file move to
 * qoqa-preferences-device and are removed from the old file. The session token's key depends on
 * the API URL, so two URLs keep separate tokens. Guest carts saved with an expiry date count only
 * until that date, and expired entries are pruned from the stored JSON.
 */
package app.models

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Both the test and AppPreferences open files by name, so writes made here are seen by the
     * object under test.
     */
    private fun file(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun appPreferences(apiUrl: String = "https://api.test/") = AppPreferences(context, apiUrl, Moshi.Builder().build())

    @Test
    fun legacyDeviceValuesMoveToTheDeviceFile() {
        // commit writes synchronously, so the legacy values are in place before AppPreferences is
        // built and moves them.
        file("qoqa-preferences").edit().putString("push_token", "abc").putInt("app_version", 7).commit()

        val preferences = appPreferences()

        assertEquals("abc", preferences.devicePreferences.getPushToken())
        // app_version has no getter in this test, so it is read from the device file directly.
        assertEquals(7, file("qoqa-preferences-device").getInt("app_version", -1))
        assertFalse(file("qoqa-preferences").contains("push_token"))
        assertFalse(file("qoqa-preferences").contains("app_version"))
    }

    @Test
    fun eachApiUrlKeepsItsOwnToken() {
        val first = appPreferences("https://one.test/")
        first.setTokenUrl("secret")
        val second = appPreferences("https://two.test/")

        // The token is read under the key tokenUrl.value, which differs per API URL, so the second
        // instance finds nothing under its own key.
        assertEquals("secret", first.preferences.getString(first.tokenUrl.value, null))
        assertNull(second.preferences.getString(second.tokenUrl.value, null))
    }

    @Test
    fun guestCartCountsUntilItsDateAndExpiredOnesArePruned() {
        // The dates lie a day either side of now, so the outcome does not depend on when the test
        // runs.
        val carts = JSONObject()
            .put("old", DateTime().minusDays(1).toString())
            .put("new", DateTime().plusDays(1).toString())
        file("qoqa-preferences").edit().putString("guest_carts", carts.toString()).commit()
        val preferences = appPreferences()

        assertTrue(preferences.getGuestCart("new"))
        assertFalse(preferences.getGuestCart("old"))
        // By the time the checks above return, the expired entry is gone from the stored JSON as
        // well.
        assertFalse(JSONObject(file("qoqa-preferences").getString("guest_carts", "{}")!!).has("old"))
    }
}
