/*
 * Builds a Material alert dialog with the app's dialog theme, lets the caller configure the
 * builder, then shows it.
 */
package app.screens

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment
import app.support2.ViewUtils

class ShowSupportSearchOrdersDialogAction(
    private val fragment: SupportSearchOrdersFragment
) : (((MaterialAlertDialogBuilder) -> Unit)?) -> Unit {
    override fun invoke(builderBlock: ((MaterialAlertDialogBuilder) -> Unit)?) {
        // A null block shows nothing. requireContext throws IllegalStateException if the fragment
        // has no context.
        if (builderBlock != null) {
            val builder = MaterialAlertDialogBuilder(
                fragment.requireContext(),
                ViewUtils.getDialogTheme(fragment.requireContext())
            )
            // The caller's block configures the builder before it is shown.
            builderBlock(builder)
            builder.show()
        }
    }
}
