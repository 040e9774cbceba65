package app.screens

import com.altetor.qoqa.views.fragments.OtherFragment
import we.AppUtils

class ShowOtherDialogAction(private val fragment: OtherFragment) : () -> Any? {
    override fun invoke(): Any? {
        val context = fragment.context
        // When the fragment has no context, null is returned and no dialog is built.
        if (context == null) return null
        val builder = AppUtils.createInputDialog(
            context,
            PreviewPostIdLabelInitializer,
            NumericInputConfig,
            OtherMessageNavLambda(fragment),
            0,
            24
        )
        // The result of b() is returned to the caller.
        return builder.b()
    }
}
