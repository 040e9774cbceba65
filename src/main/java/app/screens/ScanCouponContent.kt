/*
 * Draws the coupon validation screen: a toolbar with a magnifier icon placed above the coupon scan
 * content. The toolbar's action runs the scan action. Its icon click runs a fragment navigation
 * lambda.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.viewmodel2.CouponViewModel
import app.widgets.IconKind
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import app.misc.getStringResource
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PartnerPageOffer
import com.altetor.qoqa.views.fragments.ScanCouponFragment
import kotlinx.coroutines.Job

@Composable
fun ScanCouponContent(
    scanAction: () -> Job,
    fragment: ScanCouponFragment,
    offerState: State<PartnerPageOffer?>,
    composeView: ComposeView,
    viewModel: CouponViewModel,
    couponCodeState: MutableState<String>,
) {
    val title = getStringResource(R.string.couponcode_validation_title)
    val icon = IconKind.MAGNIFIER
    // Remembers the wrapper around the scan action, recreated only when the action changes
    val onScan = remember(scanAction) { { scanAction() } }
    // Unlike onScan, this lambda is rebuilt on every recomposition.
    val onAction = ScanCouponNavControllerLambda(fragment)
    val state =
        QaraqToolbarState(title, null, icon = icon, action = onScan, onIconClick = { onAction() })
    StateCard(state) {
        // Offer state, compose view, view model and coupon code state are passed through as they
        // are, so the scan content reads and writes the same state objects.
        CouponScanContent(
            offerState, composeView, fragment, viewModel,
            couponCodeState
        )
    }
}
