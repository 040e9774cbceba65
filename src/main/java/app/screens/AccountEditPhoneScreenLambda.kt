/*
 * Wraps PhoneCodeContent as a (Composer, Int) function that ignores the incoming change mask and
 * passes the stored flags with bit 0 set, so flags 0b0110 become 0b0111.
 */
package app.screens

import androidx.compose.runtime.Composer
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment

class AccountEditPhoneScreenLambda(
    private val fragment: AccountEditPhoneFragment,
    private val label: String,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        AccountEditPhoneFragment.PhoneCodeContent(fragment, this.label, `$composer`, this.flags or 0b0001)
    }
}
