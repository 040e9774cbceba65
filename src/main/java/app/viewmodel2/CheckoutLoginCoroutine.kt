/*
 * Logs in through the view model's session with the stored email, password and login call, then
 * clears the loading flag. On any failure it also clears loading and shows either a generic
 * cannot-connect message or the first server error's title and detail.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import ch.alpsoft.qoqa.ui.R
import app.support2.ViewUtils
import coroutines.q_2
import retrofit2.HttpException

class CheckoutLoginCoroutine(
    private val viewModel: CheckoutPaymentSuccessViewModel,
    private val email: String,
    private val password: String,
    private val loginCall: () -> q_2<String>
) {

    suspend operator fun invoke() {
        try {
            viewModel.session.login(
                email = email,
                password = password,
                api = loginCall,
                scope = viewModel.viewModelScope
            )
            // login has been successful

            viewModel.loading.value = false
        } catch (ex: Exception) {
            viewModel.loading.value = false
            val e = ViewUtils.parseHttpError(ex as? HttpException)

            val m = e.errors?.firstOrNull()
            // The generic message is used when there is no first error or its detail is blank.
            when {
                m == null -> viewModel.showMessage(R.string.login_cannot_connect, null)
                m.detail.isNullOrBlank() -> viewModel.showMessage(R.string.login_cannot_connect, null)
                else -> viewModel.replaceContent(m.title, m.detail)
            }
        }
    }

}
