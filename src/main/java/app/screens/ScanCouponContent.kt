package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import app.compose.composableLambda
import app.viewmodel2.CouponViewModel
import app.widgets.IconKind
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import app.misc.AppHelpers
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PartnerPageOffer
import com.altetor.qoqa.views.fragments.ScanCouponFragment
import kotlinx.coroutines.Job

public class ScanCouponContent(
    private val scanAction: () -> Job,
    private val fragment: ScanCouponFragment,
    private val offerState: State<PartnerPageOffer?>,
    private val composeView: ComposeView,
    private val viewModel: CouponViewModel,
    private val couponCodeState: MutableState<String>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // Skips only when the change bits report no change and the composer allows skipping.
        if ((p2 and 0xb) != 2 || !composer.skipping) {
            val title = AppHelpers.getStringResource(R.string.couponcode_validation_title, composer)
            val icon = IconKind.MAGNIFIER
            // Remembers the wrapper around the scan action, recreated only when the action changes
            composer.startReplaceableGroup(1157296644)
            val actionChanged = composer.changed(scanAction)
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet on first composition, so the wrapper is
            // created then as well.
            if (actionChanged || remembered == Composer.Empty) {
                remembered = { scanAction() }
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val onScan = remembered as () -> Job
            // The toolbar icon closes the screen, while the magnifier action runs the remembered
            // scan.
            val onAction = { fragment.navigateUp() }
            val state =
                QaraqToolbarState(title, null, icon = icon, action = onScan, onIconClick = onAction)
            val composable =
                composableLambda(composer, 1261348305, CouponScanContent(
                    offerState, composeView, fragment, viewModel,
                    couponCodeState
                ))
            StateCard.render(state, null, composable, composer, 384, 2)
        } else
            composer.skipToGroupEnd()
    }
}
