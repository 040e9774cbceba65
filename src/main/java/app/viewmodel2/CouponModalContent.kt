/*
 * Builds the success dialog for a validated coupon as a composable factory, so nothing is resolved
 * until composition runs the returned lambda.
 */
package app.viewmodel2

import app.ui.components.DialogType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.misc.getStringResource
import app.ui.components.BaseItemState
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CouponCodePartner

/**
 * The dialog gets ReloadAction and ClearLoadingAction built on the same view model, and its type
 * is SUCCESS.
 */
fun couponModalContent(partner: CouponCodePartner,
                       viewModel: CouponViewModel): @Composable () -> BaseItemState = {
    FullScreenQaraqDialogState(
        getStringResource(R.string.couponcode_validation_valid_title),
        CouponValidationMessage(partner, currentComposer, 0),
        getStringResource(R.string.close_modal),
        ReloadAction(viewModel),
        null,
        ClearLoadingAction(viewModel),
        null,
        DialogType.SUCCESS,
        false
    )
}
