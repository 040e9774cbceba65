package app.screens

import com.altetor.qoqa.views.fragments.AccountPiqassoFragment
import androidx.compose.runtime.MutableState
import s2.h_2

class AccountPiqassoAction(
    private val focusState: h_2,
    private val fragment: AccountPiqassoFragment,
    private val passwordVisible: MutableState<Boolean>,
    private val emailState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // This runs before either submit call.
        focusState.b(true)
        // The email is submitted only when passwordVisible is true. Otherwise an empty string is
        // sent.
        if (isTrue(passwordVisible)) {
            AccountPiqassoFragment.viewModelOf(fragment).submit(emailState.value)
        } else {
            AccountPiqassoFragment.viewModelOf(fragment).submit("")
        }
    }
}
