/*
 * Shows an input dialog built by createInputDialog from the fragment's context, with a numeric
 * input config and a callback that wraps the fragment.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OtherFragment
import app.support2.createInputDialog

class ShowOtherDialogAction(private val fragment: OtherFragment) : () -> Any? {
    override fun invoke(): Any? {
        val context = fragment.context
        // Without a context, no dialog is built and null is returned.
        if (context == null) return null
        val builder = createInputDialog(
            context,
            PreviewPostIdLabelInitializer,
            NumericInputConfig,
            OtherMessageNavLambda(fragment)
        )
        // The shown dialog is returned to the caller.
        return builder.show()
    }
}
