package app.screens

import timber.log.Timber

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.components.ShowDialog
import com.altetor.qoqa.views.fragments.ScanCouponFragment
import org.koin.androidx.compose.koinViewModel
import app.viewmodel2.ScanCouponViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CouponScanContent2(fragment: ScanCouponFragment, root: ComposeView) {
    // A result of 0 is Android's PERMISSION_GRANTED. This check runs once when the content
    // enters the composition, not on every pass of the body.
    LaunchedEffect(Unit) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") == 0) {
            Timber.i("Permission previously granted")
        } else {
            val activity = fragment.requireActivity()
            // Whether the camera permission rationale should be shown before asking again
            val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")
            // When a rationale is due, only a log line is written and no permission request is
            // made on this pass.
            if (showRationale) {
                Timber.i("Show camera permissions dialog")
            } else {
                fragment.launcher.launch("android.permission.CAMERA")
            }
        }
    }
    val couponViewModel = koinViewModel<ScanCouponViewModel>()
    val messageState = couponViewModel.modal.observeAsState()
    val contentState = couponViewModel.selectedOffer.observeAsState()
    val sheetContentState = couponViewModel.offers.observeAsState()
    // The text state starts as "" and is stored once.
    val textState = remember { mutableStateOf("") }
    // Only the top of the dialog stack is shown; no dialog is drawn when the stack is empty.
    val notification = messageState.value?.content()
    if (notification != null) {
        ShowDialog(notification())
    }
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden, confirmValueChange = ScanCouponSheetHandler(fragment), skipHalfExpanded = true)
    // Both actions share one coroutine scope and one sheet state, so either can act on the
    // same sheet.
    val sheetAction = ScanCouponAction(fragment, coroutineScope, sheetState)
    val contentAction = ScanCouponLambda(fragment, coroutineScope, sheetState)
    ModalBottomSheetLayout(
        sheetContent = {
            ScanCouponContent2(fragment, sheetContentState.value.orEmpty(), PartnerOfferSelectHandler(couponViewModel, sheetAction))
        },
        sheetState = sheetState,
        content = { ScanCouponContent(contentAction, fragment, contentState, root, couponViewModel, textState) },
    )
}
