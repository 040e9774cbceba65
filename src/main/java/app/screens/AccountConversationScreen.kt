package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import app.viewmodel2.AccountConversationViewModel
import app.viewmodel2.MarkAllAsReadCoroutine
import app.viewmodel2.NavigationViewModel
import app.viewmodel2.SetConversationAsReadCoroutine
import app.widgets.IconKind
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountConversationFragment
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The discussions page: its toolbar (back, and a check that marks every notification and conversation as read)
 * over the list. The view model's navigation (a tapped conversation opens its comments) runs on the fragment's
 * NavController.
 */
fun AccountConversationScreen(fragment: AccountConversationFragment): @Composable () -> Unit = {
    val vm: AccountConversationViewModel = koinViewModel()
    DisposableEffect(vm) {
        val observer = NavigationViewModel.NavigationObserver(fragment.findNavController())
        vm.commands.observe(fragment.viewLifecycleOwner, observer)
        onDispose { vm.commands.removeObserver(observer) }
    }
    StateCard(
        QaraqToolbarState(
            title = stringResource(R.string.account_item_comments),
            icon = IconKind.CHECK,
            onIconClick = {
                vm.viewModelScope.launch { MarkAllAsReadCoroutine(vm)(); SetConversationAsReadCoroutine(vm)() }
            },
            action = AccountConversationPopLambda(fragment),
        ),
        content = AccountConversationContent(fragment),
    )
}
