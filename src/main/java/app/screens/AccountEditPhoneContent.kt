/*
 * Forwards the captured phone, enabled flag and fragment to PhoneNumberContent whenever it is
 * called with a composer.
 */
package app.screens

import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment
import d2.g_2

class AccountEditPhoneContent(
    private val fragment: AccountEditPhoneFragment,
    private val phone: String,
    private val isEnabled: Boolean,
    private val changed: Int
) : Function2<g_2, Int, Unit> {

    override fun invoke(composer: g_2, flags: Int) {
        // The incoming flags are ignored, and the captured changed value is passed on with its
        // lowest bit set.
        AccountEditPhoneFragment.PhoneNumberContent(fragment, phone, isEnabled, composer, changed or 1)
    }
}
