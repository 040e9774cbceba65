package app.screens

import app.support2.createInputDialog
import com.altetor.qoqa.views.fragments.OtherFragment

class OtherContextDialogAction(val fragment: OtherFragment) : () -> Any? {
    override fun invoke(): Any? {
        val context = fragment.context
        // When the context is null, no dialog is created and the action yields null.
        if (context != null) {
            return createInputDialog(
                    context,
                    AnnouncementIdViewInitializer,
                    EditTextInputLambda,
                    ShowOtherStringLambda(fragment)
                ).show()
        }
        return null
    }
}
