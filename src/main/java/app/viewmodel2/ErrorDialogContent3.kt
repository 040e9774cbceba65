/*
 * Builds, during composition, the state of a full-screen error dialog with the given title and
 * message and a single accept button labelled with the platform's OK string.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import components.FullScreenDialogState

public class ErrorDialogContent3 public constructor(
    private val viewModel: RegisterViewModel,
    private val title: String,
    private val message: String,
) : @Composable () -> FullScreenDialogState {
    @Composable
    override fun invoke(): FullScreenDialogState {
        // The dismiss button is hidden; dismissing replaces the RegisterViewModel's contentState
        // with its pop() result, and a null stack stays null.
        return FullScreenDialogState(
            title = title,
            subtitle = message,
            acceptButtonText = stringResource(android.R.string.ok),
            onDismiss = {
                viewModel.contentState.value = viewModel.contentState.value?.pop()
            },
            onAccept = EmptyAction3,
            dismissButtonText = null,
            maxLines = 3,
            showDismissButton = false,
        )
    }
}
