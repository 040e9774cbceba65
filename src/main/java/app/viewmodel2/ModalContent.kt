package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.FullScreenQaraqDialogState as FullScreenDialogState
import app.ui.components.DialogType
import ch.alpsoft.qoqa.ui.R

// A function, not a class implementing the @Composable function type: the Compose compiler gives such a class no
// Function2.invoke(Object, Object) bridge, so calling it from composition threw AbstractMethodError.
fun ModalContent(
    title: String?,
    message: String?,
    callbacks: PhoneValidationViewModel
): @Composable () -> FullScreenDialogState = {
        val tmp0_elvis_lhs = title
        val tmp1 = tmp0_elvis_lhs ?: ""
        val tmp2 = stringResource(R.string.close_modal)
        val tmp3 = ClearErrorLambda(callbacks)
        val tmp4 = message
        // The dialog cannot be dismissed, so the close button's ClearErrorLambda is the only way
        // out; a null title shows as empty.
        FullScreenDialogState(tmp1, tmp4, tmp2, onAccept = tmp3, type = DialogType.ERROR, showDismissButton = false)
}
