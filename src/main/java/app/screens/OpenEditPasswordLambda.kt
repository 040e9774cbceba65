package app.screens

import androidx.navigation.fragment.NavHostFragment
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountProfileFragment

/** The profile's password row: opens the password edit screen, as its e-mail and phone rows open theirs. */
class OpenEditPasswordLambda(private val fragment: AccountProfileFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_accountProfileFragment_to_accountEditPasswordFragment)
    }
}
