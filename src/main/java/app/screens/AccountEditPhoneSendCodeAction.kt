/*
 * No-argument callback that calls sendSms on the edit-phone fragment's viewModel, handing it the
 * Context captured at construction.
 */
package app.screens

import android.content.Context
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment

class AccountEditPhoneSendCodeAction(
        @JvmField val fragment: AccountEditPhoneFragment,
        @JvmField val context: Context,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.sendSms(context)
    }
}
