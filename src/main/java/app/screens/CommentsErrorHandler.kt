/*
 * Routes a failed comments request by its parsed errors. An HTTP error whose parsed errors include
 * 49 goes to the email-authentication destination, and one with 41 goes to the
 * phone-authentication destination. Any other error shows a dialog. 49 is checked first.
 */
package app.screens

import androidx.navigation.fragment.findNavController

import androidx.fragment.app.Fragment
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.CommentsFragment
import app.payment.RequestMapper.navigateSafely
import retrofit2.HttpException
import app.support2.ViewUtils.alertDialogTheme
import app.support2.parseErrors
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CommentsErrorHandler(
    val fragment: CommentsFragment,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Non-HTTP throwables give null errors and so fall through to the dialog.
        val errors = (error as? HttpException)?.let { parseErrors(it) }
        val needsMailAuthentication = errors?.hasErrors(49) == true
        val fragment: Fragment = fragment
        when {
            needsMailAuthentication -> {
                navigateSafely(fragment.findNavController(),
                    ActionOnlyNavDirections(R.id.action_commentsFragment_to_needEmailAuthenticationFragment))
            }

            errors?.hasErrors(41) == true -> {
                navigateSafely(fragment.findNavController(),
                    ActionOnlyNavDirections(R.id.action_commentsFragment_to_needPhoneAuthenticationFragment))
            }

            else -> {
                // Joins the non-null detail texts, or uses the generic server error text when
                // there are no parsed errors.
                val message = errors?.mapNotNull { it.detail }
                    ?.joinToString() ?: fragment.getString(R.string.error_contact_server)
                // No dialog is shown while the fragment has no context.
                fragment.context?.let { context ->
                    val builder = MaterialAlertDialogBuilder(context, alertDialogTheme(context))
                    builder.setMessage(message)
                    builder.setPositiveButton(android.R.string.ok, null).show()
                }
            }
        }
    }
}
