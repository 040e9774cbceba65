package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import retrofit2.HttpException

/**
 * Coroutine to register a user.
 *
 * This class is responsible for managing the registration process asynchronously.
 * It interacts with the `CheckoutPaymentSuccessViewModel` to perform the registration.
 * This class is typically used within coroutine scopes.
 *
 */
class RegisterCoroutine(
    private val viewModel: CheckoutPaymentSuccessViewModel,
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val lastName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.session.register(email, password, firstName, lastName)
            // loading is cleared on both the success and the failure path.
            viewModel.loading.value = false
        } catch (ex: Exception) {
            viewModel.loading.value = false
            // A non-HTTP exception reaches parseErrors as null. Only the first error is used, and
            // only when its detail is non-blank; otherwise the cannot-connect message is shown.
            val error = ViewUtils.parseErrors(ex as? HttpException).errors?.firstOrNull()

            if (error != null && !error.detail.isNullOrBlank()) {
                viewModel.replaceContent(error.title.orEmpty(), error.detail.orEmpty())
            } else {
                viewModel.showMessage(R.string.login_cannot_connect, null)
            }
        }
    }
}
