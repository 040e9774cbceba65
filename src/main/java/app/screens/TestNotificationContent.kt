/*
 * Composable for the test notification screen. It shows a toolbar with a localized title and a
 * back action, and wraps TestNotificationBody inside StateCard.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import app.ui.components.StateCard
import app.ui.components.ToolbarState
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.TestNotificationFragment

class TestNotificationContent(private val fragment: TestNotificationFragment) {
    @Composable
    operator fun invoke() {
        val title = stringResource(R.string.fragment_test_notification_title)
        // Keying remember on the fragment keeps the same back lambda across recompositions until
        // the fragment instance changes.
        val onBack: () -> Unit = remember(fragment) { { fragment.findNavController().popBackStack() } }
        val state = ToolbarState(title = title, onBack = onBack)
        StateCard.render(state) {
            TestNotificationBody(fragment)
        }
    }
}
