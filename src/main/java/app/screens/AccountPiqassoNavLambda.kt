/*
 * Callback that pops the given account fragment's navigation back stack and returns popBackStack's
 * Boolean result as Any?.
 */
package app.screens

import androidx.navigation.fragment.findNavController

class AccountPiqassoNavLambda(
    val fragment: com.altetor.qoqa.views.fragments.AccountPiqassoFragment,
) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.findNavController().popBackStack()
    }
}
