package checkout.guestlogin

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.checkout.GuestLoginFragment
import app.models.AppPreferences
import org.joda.time.DateTime

/** Stores an expiry time for the guest cart, then navigates back. */
internal class GuestCartExpiryAction(private val fragment: GuestLoginFragment) : (() -> Unit) {
    override fun invoke() {
        // Assumes the repository value is AppPreferences; anything else throws.
        val prefs = fragment.sessionRepository.value as AppPreferences
        fragment.lastSource?.let { src ->
            prefs.let {
                val preferencesRef = it.preferences
                // The whole object is read and written back under "guest_carts", so other sources'
                // entries are kept.
                val cartObj = AppPreferences.readJsonObject(preferencesRef, "guest_carts")
                val now = DateTime()
                cartObj.put(
                    src,
                    now.E(now.getChronology().x().d(now.j(), 10))
                )
                val editor = it.preferences.edit()
                AppPreferences.putJsonObject(editor, "guest_carts", cartObj)
                editor.apply()
            }
        }
        z3_2.n(fragment).o()
    }
}
