/*
 * Error-dialog setup that shows the given message or, when null, a fixed string resource, plus an
 * OK button.
 */
package app.viewmodel2

import ch.alpsoft.qoqa.ui.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CommentMarkFaqErrorDialog(private val message: String?) : (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(it: MaterialAlertDialogBuilder) {
        message?.also { message -> it.setMessage(message) } ?: it.setMessage(R.string.comment_mark_faq_error)
        it.setPositiveButton(android.R.string.ok, null)
    }
}
