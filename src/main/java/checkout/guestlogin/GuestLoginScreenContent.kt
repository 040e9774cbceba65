/*
 * Shows any pending dialog from the guest view model, then builds a scrolling column. If guests
 * are allowed, the column holds the guest form; otherwise it holds a 40 dp spacer. The login view
 * follows in either case and gets actions for password recovery, registration and closing. It also
 * receives the same scroll state and 16 dp padding as the guest form.
 */
package checkout.guestlogin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.checkout.GuestLoginFragment
import colors.AppTheme
import app.ui.components.ShowDialog
import app.ui3.DisplayMode
import app.ui3.LoginView

internal class GuestLoginScreenContent(private val fragment: GuestLoginFragment) {
    @Composable
    operator fun invoke() {
        val value = fragment.guestViewModel.dialogLiveData.observeAsState().value
        // runCatching means a peek that throws simply shows no dialog rather than crashing the
        // composition.
        val dialog = value?.let { runCatching { it.peek() }.getOrNull() }
        if (dialog != null) {
            // The peeked value is a function; calling it produces what ShowDialog displays.
            ShowDialog(dialog())
        }

        // The login view receives this same state, so both share one scroll position.
        val scrollState = rememberScrollState()
        // Outer column
        Column(Modifier.verticalScroll(scrollState).background(AppTheme.colors.background.primary)) {
            val padding = 16f
            if (fragment.viewModel.isGuestAllowed) {
                // Inner column holding the guest form
                Column(Modifier.padding(horizontal = padding.dp)) {
                    GuestLoginFragment.Content(fragment)
                }
            } else {
                Spacer(Modifier.height(40.dp))
            }
            // The login view gets the negated flag together with the message to show when guests
            // are not allowed.
            val guestNotAllowed = !fragment.viewModel.isGuestAllowed
            val message = fragment.viewModel.guestNotAllowedMessage
            LoginView(
                null, true, OpenRecoveryPasswordAction(fragment), OpenRegisterAction(fragment), DisplayMode.MODAL, null,
                fragment.activity, guestNotAllowed, message, null, scrollState, padding.dp, null, fragment.findNavController(),
                CloseAction(fragment)
            )
        }
    }
}
