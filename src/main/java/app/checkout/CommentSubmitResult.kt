/*
 * Handles the outcome of saving a comment from CommentEditDialog, which may be a saved comment, an
 * error or both. A saved comment goes to onCommentSaved before the dialog closes, and an error is
 * shown in a separate alert built on the activity.
 */
package app.checkout

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Comment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Lambda
import retrofit2.HttpException

class CommentSubmitResult(private val dialog: CommentEditDialog, private val activity: FragmentActivity) : Lambda<Unit>(2), (Comment?, Throwable?) -> Unit {
    override fun invoke(comment: Comment?, throwable: Throwable?) {
        val comment3 = comment
        val b2: View? = this.dialog.sendButton
        // The send button is re-enabled whether saving returned a comment or an error.
        if (b2 != null) {
            b2.isEnabled = true
        }
        // The comment and error checks are independent, so with both non-null the dialog closes
        // and the alert still shows.
        if (comment3 != null) {
            this.dialog.onCommentSaved?.invoke(comment3)
            // dismissAllowingStateLoss avoids an exception when the fragment state has already
            // been saved.
            this.dialog.dismissAllowingStateLoss()
        }
        if (throwable != null) {
            val message: String
            val httpException = throwable as? HttpException
            if (httpException != null) {
                val errorResponse = ViewUtils.errors(httpException)
                val l1 = ArrayList<String>()
                for (error in errorResponse) {
                    val detail = error.detail
                    if (detail != null) {
                        l1.add(detail)
                    }
                }
                // Details "Too short", null and "Banned" join to "Too short, Banned"; with no
                // details the message is empty.
                message = l1.joinToString()
            } else {
                // Any failure that is not an HttpException gets the generic server-contact
                // message.
                message = this.dialog.getString(R.string.error_contact_server)
            }
            val alertDialogBuilder = MaterialAlertDialogBuilder(this.activity, ViewUtils.dialogTheme(this.activity))
            alertDialogBuilder.setMessage(message)
            alertDialogBuilder.setPositiveButton(android.R.string.ok, null).show()
        }
    }
}
