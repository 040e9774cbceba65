/*
 * Uploads the avatar stream, then shows uri and ends loading. On failure it logs, ends loading and
 * pushes a message dialog.
 */
package app.viewmodel2

import logging.Logger2

import android.net.Uri
import java.io.InputStream

internal suspend fun updateAvatarContinuation(viewModel: AccountViewModel, stream: InputStream, uri: Uri?) {
    try {
        viewModel.repository.updateAvatar(stream)
        // A null uri keeps the current avatarUri.
        uri?.let {
            viewModel.avatarUri.value = it
        }
        viewModel.loading.value = false
    } catch (e: Exception) {
        Logger2.Default.error(e)
        viewModel.loading.value = false
        // If dialogState is null, the push is skipped and no dialog appears.
        viewModel.dialogState.value = viewModel.dialogState.value?.push(
            MessageDialogContent(
                viewModel,
                null,
                "Erreur lors du chargement de l'avatar."
            )
        )
    }
}
