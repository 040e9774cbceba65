package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment

/**
 * Fills the bottom sheet with the edit or the cancel order content, depending on the current mode.
 */
internal class EditCancelOrderSheetLambda(
    private val fragment: EditCancelOrderFragment,
    private val onDismiss: HideSheetAction,
    private val modeState: androidx.compose.runtime.MutableState<EditCancelOrderFragment.EditMode>
) : Function3<s1.t_2, d2.g_2, Int, Unit> {
    override fun invoke(sheetScope: s1.t_2, composer: d2.g_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            // This branches on ordinal, so reordering EditCancelMode entries changes which content
            // shows. Ordinals above 1 draw nothing.
            when (modeState.value.ordinal) {
                0 -> {
                    composer.e(1176621270)
                    val title = sa.b_2.v(R.string.edit_order_title, composer)
                    val text = fragment.getViewModel().editOrderText
                    // A null edit text is shown as an empty string. Both branches share the same
                    // dismiss action.
                    fragment.renderContent(title, text ?: "", onDismiss, EditCancelOrderSubmitAction(fragment), composer, 32768)
                    composer.F()
                }
                1 -> {
                    composer.e(1176622055)
                    val title = sa.b_2.v(R.string.cancel_order_title, composer)
                    val text = fragment.getViewModel().cancelOrderText
                    fragment.renderContent(title, text ?: "", onDismiss, CancelOrderSubmitAction(fragment), composer, 32768)
                    composer.F()
                }
                else -> {
                    // Any other mode opens and closes a group but renders no content.
                    composer.e(1176622813)
                    composer.F()
                }
            }
        }
    }
}
