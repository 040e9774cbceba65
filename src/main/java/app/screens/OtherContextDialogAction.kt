package app.screens

import we.AppUtils
import com.altetor.qoqa.views.fragments.OtherFragment

class OtherContextDialogAction(val fragment: OtherFragment) : () -> Any? {
    override fun invoke(): Any? {
        val context = fragment.context
        // When the context is null, no dialog is created and the action yields null.
        if (context != null) {
            return AppUtils.createInputDialog(
                    context,
                    AnnouncementIdViewInitializer,
                    EditTextInputLambda,
                    ShowOtherStringLambda(fragment)
                ).b()
        }
        return null
    }
}
