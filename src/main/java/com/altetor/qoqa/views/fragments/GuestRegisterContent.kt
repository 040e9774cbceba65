/*
 * Builds the guest registration screen. It copies the referral id from navArgs into both use
 * cases, shows any pending dialog and lays out a bottom sheet scaffold. The hidden sheet holds
 * AdvantagesSheetContent, and the main content is GuestRegisterScaffold. The actions for both are
 * built on the same scaffold state and coroutine scope, so the main screen opens the sheet that
 * the sheet's own action also works on.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import app.ui.components.DismissableDialog
import zg.AppTheme

internal class GuestRegisterContent(private val guestRegisterFragment: GuestRegisterFragment) : Function2<Composer, Int, Unit> {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke(composer: Composer, n: Int) {
        if ((n and 11 != 2) || !composer.skipping) {

            // Runs again on each composition that is not skipped, rewriting both referral ids from
            // navArgs.
            guestRegisterFragment.checkoutUseCase.referralId = guestRegisterFragment.navArgs.referralId
            guestRegisterFragment.registerUseCase.value.referralId = guestRegisterFragment.navArgs.referralId

            val dialogState = guestRegisterFragment.viewModel.showDialog.observeAsState()
            dialogState.value?.peek()?.let { DismissableDialog(it()) }


            // With a peek height of 0 dp, the collapsed sheet stays out of view until it is
            // expanded.
            val bsState = rememberBottomSheetScaffoldState(
                bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
            )

            // This scope is bound to the composition, so sheet work launched from it is cancelled
            // when this content leaves.
            val cs = rememberCoroutineScope()

            val cancel = BottomSheetContentLambda(bsState, cs)
            // Calling it launches AdvantagesSheetCoroutine in cs, which expands bsState's sheet.
            val openAdvantagesSheet = LaunchAdvantagesSheetAction(bsState, cs)

            BottomSheetScaffold(

                sheetContent = composableLambda(composer, 1985181114, true, AdvantagesSheetContent(cancel)),
                scaffoldState = bsState,
                sheetShape = AppTheme.shapes.bottomSheet,
                sheetElevation = 30.dp,
                sheetBackgroundColor = AppTheme.colors.background.primary,
                sheetPeekHeight = 0.dp,
                drawerBackgroundColor = AppTheme.colors.background.primary,
                backgroundColor = AppTheme.colors.background.primary,
                content = composableLambda(composer, -691022721, true,
                    GuestRegisterScaffold(guestRegisterFragment, openAdvantagesSheet)))
        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
