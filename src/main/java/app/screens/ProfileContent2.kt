/*
 * Composes the profile screen as a toolbar card titled with title_my_profile, whose body comes
 * from ComposeLambda4. A DismissableDialog is added whenever the view model's dialog stack has a
 * top entry. That entry is itself a composable lambda, and its result becomes the dialog's state.
 */
package app.screens

import app.support2.ImmutableStack
import app.ui.components.BaseItemState
import app.ui.components.DismissableDialog
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import app.viewmodel2.AccountViewModel2
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountProfileFragment

class ProfileContent2(val fragment: AccountProfileFragment, val launcher: androidx.activity.result.c_2<androidx.activity.result.i_2>) : Function2<d2.g_2, Int, Any> {
    override fun invoke(composer: d2.g_2, changed: Int): Any {
        if ((changed and 11) != 2 || !composer.r()) {
            // This cast throws if the fragment's viewModel is not an AccountViewModel2.
            val dialog = (fragment.viewModel as AccountViewModel2).dialogState
            val otherCompositionLocal = androidx.activity.o_2.B(dialog, composer).value as ImmutableStack<*>?
            @Suppress("UNCHECKED_CAST")
            val dialogContent = if (otherCompositionLocal != null) {
                // Only the top of the stack is shown; when the stack itself is null, no dialog is
                // composed.
                otherCompositionLocal.peek() as Function2<d2.g_2, Int, Any>?
            } else {
                null
            }
            composer.e(-2042700291)
            if (dialogContent != null) {
                // The peeked lambda is called with changed set to 0, and its result must be a
                // BaseItemState or the cast throws.
                DismissableDialog.ShowDialog(dialogContent(composer, 0) as BaseItemState, composer, 0)
            }
            composer.F()
            StateCard.render(
                QaraqToolbarState(
                    fragment.w(R.string.title_my_profile), null, true, null, null,
                    AccountProfileViewModelProvider(fragment)
                ), null,
                androidx.activity.o_2.q(
                    composer, 133375289,
                    ComposeLambda4(fragment, launcher)
                ), composer, 384, 2
            )
        } else {
            composer.v()
        }
        return Unit
    }
}
