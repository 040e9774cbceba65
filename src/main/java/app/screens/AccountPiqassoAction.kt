/*
 * Submits the Piqasso form. It first calls focusState.b(true), then submits the entered email when
 * isTrue(passwordVisible) holds, and an empty string otherwise.
 */
package app.screens

import com.altetor.qoqa.views.fragments.AccountPiqassoFragment
import d2.k1
import s2.h_2

class AccountPiqassoAction(
    private val focusState: h_2,
    private val fragment: AccountPiqassoFragment,
    private val passwordVisible: k1<Boolean>,
    private val emailState: k1<String>,
) : () -> Unit {
    override fun invoke() {
        focusState.b(true)
        if (isTrue(passwordVisible)) {
            AccountPiqassoFragment.viewModelOf(fragment).submit(emailState.value)
        } else {
            AccountPiqassoFragment.viewModelOf(fragment).submit("")
        }
    }
}
