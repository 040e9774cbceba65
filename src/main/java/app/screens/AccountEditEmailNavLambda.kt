/*
 * Pops the email-edit fragment's navigation back stack and returns popBackStack's Boolean result
 * as Any.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.AccountEditEmailFragment

class AccountEditEmailNavLambda(private val fragment: AccountEditEmailFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.findNavController().popBackStack()
    }
}
