/*
 * Callback that pops the login fragment's NavController back stack and returns popBackStack's
 * Boolean, typed as Any?.
 */
package app.screens

import com.altetor.qoqa.views.fragments.LoginFragment

class LoginBackAction(
        @JvmField val fragment: LoginFragment,
) : () -> Any? {

    override fun invoke(): Any? = androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
}
