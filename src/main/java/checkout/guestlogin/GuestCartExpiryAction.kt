/*
 * Records a guest cart expiry ten months from now, keyed by the fragment's lastSource, then pops
 * the back stack. The JSON object stored under "guest_carts" is read from the preferences, updated
 * and written back through an editor.
 */
package checkout.guestlogin

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.checkout.GuestLoginFragment
import app.models.AppPreferences
import org.joda.time.DateTime

/** Stores an expiry time for the guest cart, then navigates back. */
internal class GuestCartExpiryAction(private val fragment: GuestLoginFragment) : (() -> Unit) {
    override fun invoke() {
        // If the repository is not an AppPreferences, this cast throws before anything is stored
        // or navigated.
        val prefs = fragment.sessionRepository as AppPreferences
        // When lastSource is null nothing is written, but the screen still closes below.
        fragment.lastSource?.let { src ->
            prefs.let {
                val preferencesRef = it.preferences
                val cartObj = AppPreferences.readJsonObject(preferencesRef, "guest_carts")
                val now = DateTime()
                cartObj.put(
                    src,
                    now.plusMonths(10)
                )
                val editor = it.preferences.edit()
                with(it) { editor.putJsonObject("guest_carts", cartObj) }
                editor.apply()
            }
        }
        // This runs after the write has been applied, on both paths.
        fragment.findNavController().popBackStack()
    }
}
