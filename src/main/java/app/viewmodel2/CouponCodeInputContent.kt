package app.viewmodel2

import app.ui.components.InputQaraqDialogState
import app.ui.components.TextFieldState
import ch.alpsoft.qoqa.ui.R
import androidx.compose.runtime.Composer
import app.misc.b_2

/**
 * Builds the manual coupon dialog: typing goes to CouponCodeChangedAction and the confirm button
 * to ValidateCouponAction.
 */
class CouponCodeInputContent(private val viewModel: CouponViewModel) :
    Function2<Composer, Int, InputQaraqDialogState> {
    override fun invoke(container: Composer, value: Int): InputQaraqDialogState {
        // Opening and closing replaceable group around the dialog content
        container.e(156490893)
        val title = b_2.v(R.string.couponcode_validation_manual_input, container)
        val validate = b_2.v(R.string.couponcode_validation_validate, container)
        val close = b_2.v(android.R.string.cancel, container)
        val hint = b_2.v(R.string.hint_code, container)
        val inputState = TextFieldState(null, hint, null, null, null, null, false)
        val state = InputQaraqDialogState(
            title,
            close,
            validate,
            CouponCodeChangedAction(viewModel),
            ValidateCouponAction(viewModel),
            inputState
        )
        // Must close the group opened above before returning, or the composition groups go out of
        // balance.
        container.F()
        return state
    }
}
