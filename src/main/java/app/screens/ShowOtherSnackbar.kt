package app.screens

import app.support2.createInputDialog
import com.altetor.qoqa.views.fragments.OtherFragment

/** "Get push with URL": asks for an action URL and sends a test push that opens it. */
class ShowOtherSnackbar(private val fragment: OtherFragment) : () -> Unit {
    override fun invoke() {
        fragment.context?.let { createInputDialog(it, UrlFieldConfigurator, onConfirm = PushMessageSender(fragment)).show() }
    }
}
