/*
 * Builds, during composition, the state of a full-screen error dialog. The title and subtitle each
 * come from a string resource when an id is given, else from plain text, else are empty. The
 * single accept button uses the close_modal string, and no dismiss button is shown. Accepting runs
 * DismissInvoker and dismissing runs ClearStateAction, both on the same CouponViewModel.
 */
package app.viewmodel2

import app.ui.components.DialogType
import androidx.compose.runtime.Composer
import app.misc.getStringResource
import app.misc.getFormattedString
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

class CloseModalState(
    private val titleResId: Int?,
    private val titleText: String?,
    private val subtitleResId: Int?,
    private val subtitleText: String?,
    private val dismissListener: DismissListener
) : Function2<Composer, Int, FullScreenQaraqDialogState> {

    override fun invoke(composer: Composer, changed: Int): FullScreenQaraqDialogState {
        // Each startReplaceableGroup is closed by its matching endReplaceableGroup before its
        // block returns, and the outer group closes only after the dialog state is built.
        composer.startReplaceableGroup(448429271)
        val title = run {
            composer.startReplaceableGroup(1851445598)
            val res = titleResId
            // A resource id wins over the text. With titleResId set and titleText "x", the
            // resource string is used and "x" is ignored.
            val resource = res?.let {
                getStringResource(it, composer)
            } ?: titleText ?: ""
            composer.endReplaceableGroup()
            resource
        }
        val subtitle = run {
            composer.startReplaceableGroup(1851445690)
            val res = subtitleResId
            val resource = res?.let {
                getStringResource(it, composer)
            } ?: subtitleText ?: ""
            composer.endReplaceableGroup()
            resource
        }
        val text = getStringResource(R.string.close_modal, composer)
        val onClose = dismissListener
        val result = FullScreenQaraqDialogState(
            title = title,
            subtitle = subtitle,
            acceptButtonText = text,
            onAccept = DismissInvoker(onClose),
            dismissButtonText = null,
            onDismiss = ClearStateAction(onClose),
            type = DialogType.ERROR,
            showDismissButton = false
        )
        composer.endReplaceableGroup()
        return result
    }

}

/**
 * The coupon view model is what closes the coupon modals (its top modal is popped by ClearStateAction).
 */
typealias DismissListener = CouponViewModel
