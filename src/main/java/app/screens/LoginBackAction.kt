package app.screens

import com.altetor.qoqa.views.fragments.LoginFragment

class LoginBackAction(
        @JvmField val fragment: LoginFragment,
) : () -> Any? {

    /**
     * Returns the navigation call's result to the caller.
     */
    override fun invoke(): Any? = androidx.compose.ui.platform.z3_2.n(fragment).o()
}
