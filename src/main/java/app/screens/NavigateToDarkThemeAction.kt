/*
 * No-argument action that navigates from the account screen to the dark theme screen through the
 * fragment's navigation controller.
 */
package app.screens

import com.altetor.qoqa.views.fragments.AccountFragment
import kotlin.jvm.internal.Lambda

class NavigateToDarkThemeAction(val fragment: AccountFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // No arguments, navigation options or extras are passed with the action.
        androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment)
            .navigate(ch.alpsoft.qoqa.ui.R.id.action_accountFragment_to_accountDarkThemeFragment, null, null, null)
    }
}
