package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.viewmodel2.CouponViewModel
import ch.altetor.api.json.PartnerPageOffer
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.ScanCouponFragment

/**
 * The scan screen's body under its toolbar (ScanCouponContent shows it): the offer the
 * codes are validated for, which opens that offer's coupon codes when tapped, then the camera. A code the
 * camera reads is kept in [couponCodeState] and validated by the view model.
 */
@Composable
fun CouponScanContent(
    offerState: State<PartnerPageOffer?>,
    composeView: ComposeView,
    fragment: ScanCouponFragment,
    viewModel: CouponViewModel,
    couponCodeState: MutableState<String>,
) {
    Column {
        offerState.value?.title?.let { title ->
            Text(
                text = title,
                modifier = Modifier.clickable(onClick = OpenCouponCodesAction(offerState, composeView)).padding(16.dp),
                color = QaraqTheme.colors.text.primary,
                style = QaraqTheme.typography.bodyStrong,
            )
        }
        fragment.ScanCouponScreen { code ->
            couponCodeState.value = code
            viewModel.validateCoupon(code)
        }
    }
}
