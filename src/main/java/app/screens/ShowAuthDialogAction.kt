/*
 * Builds an input dialog from PreviewOfferTextSetter, NumericInputConfig and an
 * OtherFragmentOpenLambda for the fragment, shows it, and returns the result of show(). When the
 * fragment has no context, it returns null and shows nothing.
 */
package app.screens

import app.support2.createInputDialog
import com.altetor.qoqa.views.fragments.OtherFragment

class ShowAuthDialogAction(private val fragment: OtherFragment) : () -> Any? {
    override fun invoke(): Any? {
        val context = fragment.context
        return if (context != null) {
            createInputDialog(
                context,
                PreviewOfferTextSetter,
                NumericInputConfig,
                OtherFragmentOpenLambda(fragment)
            ).show()
        } else null
    }
}
