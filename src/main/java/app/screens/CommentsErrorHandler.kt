package app.screens

import androidx.navigation.fragment.findNavController

import androidx.fragment.app.Fragment
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.CommentsFragment
import extensions.navigateSafely
import retrofit2.HttpException
import utils.alertDialogTheme
import utils.parseErrors

class CommentsErrorHandler(
    val fragment: CommentsFragment,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Errors that are not HTTP errors leave errors null and fall through to the generic
        // message.
        val errors = (error as? HttpException)?.let { parseErrors(it) }
        // Code 49 is checked before 41, so when both are present the mail authentication screen
        // wins.
        val needsMailAuthentication = errors?.hasErrors(49) == true
        val fragment: Fragment = fragment
        when {
            needsMailAuthentication -> {
                navigateSafely(fragment.findNavController(),
                    g6.a_2(R.id.action_commentsFragment_to_needEmailAuthenticationFragment))
            }

            errors?.hasErrors(41) == true -> {
                navigateSafely(fragment.findNavController(),
                    g6.a_2(R.id.action_commentsFragment_to_needPhoneAuthenticationFragment))
            }

            else -> {
                // The fallback string is used only when errors is null; parsed details are joined
                // with the default separator.
                val message = errors?.mapNotNull { it.getDetail() }
                    ?.joinToString() ?: fragment.getString(R.string.error_contact_server)
                // No dialog is shown when the fragment has no context.
                fragment.context?.let { context ->
                    val builder = dg.b_2(context, alertDialogTheme(context))
                    builder.a.f = message
                    builder.setPositiveButton(android.R.string.ok, null).b()
                }
            }
        }
    }
}
