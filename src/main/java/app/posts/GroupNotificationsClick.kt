package app.posts

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.support2.CoroutineErrorHandler
import app.viewmodel2.AccountAlertsViewModel
import app.viewmodel2.toggleGroupNotifications
import kotlinx.coroutines.launch

/** PostsScreen's banner action: groups the pushes through the alerts view model (its navController is not needed to stay). */
class GroupNotificationsClick(
    private val viewModel: AccountAlertsViewModel,
    @Suppress("unused") private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(CoroutineErrorHandler()) { toggleGroupNotifications(viewModel) }
    }
}
