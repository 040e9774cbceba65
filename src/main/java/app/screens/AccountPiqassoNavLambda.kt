package app.screens

import androidx.compose.ui.platform.z3_2

class AccountPiqassoNavLambda(
    val fragment: com.altetor.qoqa.views.fragments.AccountPiqassoFragment,
) : () -> Any? {
    override fun invoke(): Any? {
        // The result is returned as Any?, so callers must not assume Unit.
        return z3_2.n(fragment).o()
    }
}
