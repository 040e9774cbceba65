package app.screens

import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment

/**
 * Handles the phone field's keyboard action: clears focus and notifies the view model.
 */
internal class AccountEditPhoneLambda(
    private val callback: s2.h_2,
    private val fragment: AccountEditPhoneFragment
) : Function1<y1.p0_2, Unit> {
    override fun invoke(target: y1.p0_2) {
        // This runs before submit, and submit always receives null here.
        callback.b(true)
        fragment.viewModel.submit(null)
    }
}
