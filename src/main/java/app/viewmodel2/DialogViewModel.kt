/*
 * Holds the session store, repositories and analytics for a dialog screen, with a stack of dialog
 * builders and a loading flag as live data. showDialog pushes a builder for the given title and
 * message onto that stack.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.deeplink.AnalyticsTracker
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import app.support2.ImmutableStack
import app.ui.components.BaseItemState

class DialogViewModel(
    val sessionStore: ApiService,
    appPreferences: AppPreferences,
    val userRepository: LanguageModel,
    val repository: UserModel,
    val analytics: AnalyticsTracker
) : BaseViewModel() {

    val dialogContent = MutableLiveData(ImmutableStack<(@Composable () -> BaseItemState)?>())
    val isLoading = MutableLiveData(false)

    fun showDialog(title: String?, message: String?) {
        val content = DialogContentLambda(title, message)
        // A null stack skips the push and stays null.
        dialogContent.value = dialogContent.value?.push(content)
    }
}
