package app.viewmodel2

import ch.alpsoft.qoqa.ui.R
import dg.b_2

class CommentMarkFaqErrorDialog(private val message: String?) : (b_2) -> Unit {
    override fun invoke(it: b_2) {
        // The given message wins; only a null falls back to the FAQ error string.
        message?.also { message -> it.a.f = message } ?: it.d(R.string.comment_mark_faq_error)
        it.setPositiveButton(android.R.string.ok, null)
    }
}
