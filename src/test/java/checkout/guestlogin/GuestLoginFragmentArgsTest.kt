/*
 * Checks GuestLoginFragmentArgs.fromBundle: an empty Bundle yields isGuestAllowed true, so guests
 * are allowed by default, and an explicit false under the key isGuestAllowed is read back as
 * false.
 */
package checkout.guestlogin

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuestLoginFragmentArgsTest {

    @Test
    fun guestsAreAllowedUnlessTheBundleSaysOtherwise() {
        assertTrue(GuestLoginFragmentArgs.fromBundle(Bundle()).isGuestAllowed)
        val refused = GuestLoginFragmentArgs.fromBundle(Bundle().apply { putBoolean("isGuestAllowed", false) })
        assertEquals(false, refused.isGuestAllowed)
    }
}
