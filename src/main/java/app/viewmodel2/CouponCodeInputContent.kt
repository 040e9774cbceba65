/*
 * Builds the manual coupon-code dialog state when invoked inside composition, resolving all texts
 * with the given Composer. Dismissing runs ClearValueLambda on the view model, and submitting
 * passes the entered text to openCouponInput.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.viewmodel2

import app.ui.components.InputQaraqDialogState
import app.ui.components.TextFieldState
import ch.alpsoft.qoqa.ui.R
import androidx.compose.runtime.Composer
import app.misc.getStringResource

class CouponCodeInputContent(private val viewModel: CouponViewModel) :
    Function2<Composer, Int, InputQaraqDialogState> {
    override fun invoke(container: Composer, value: Int): InputQaraqDialogState {
        // Opening and closing replaceable group around the dialog content
        container.startReplaceableGroup(156490893)
        val title = getStringResource(R.string.couponcode_validation_manual_input, container)
        val validate = getStringResource(R.string.couponcode_validation_validate, container)
        // The cancel label comes from the Android framework strings, not the app's.
        val close = getStringResource(android.R.string.cancel, container)
        val hint = getStringResource(R.string.hint_code, container)
        // Only the hint is given; the remaining arguments are null or false.
        val inputState = TextFieldState(null, hint, null, null, null, null, false)
        val state = InputQaraqDialogState(
            title,
            dismissButtonText = close,
            acceptButtonText = validate,
            onDismiss = ClearValueLambda(viewModel),
            onSubmit = { openCouponInput(viewModel, it) },
            inputFieldState = inputState
        )
        container.endReplaceableGroup()
        return state
    }
}
