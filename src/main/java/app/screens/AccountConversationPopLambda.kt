/*
 * A no-argument callback that pops the conversation fragment's back stack and returns
 * popBackStack's Boolean as Any?.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.AccountConversationFragment

class AccountConversationPopLambda(private val fragment: AccountConversationFragment) : () -> Any? {
    override fun invoke(): Any? = fragment.findNavController().popBackStack()
}
