/*
 * Shows the coupon codes of an order or an offer as a Compose list. The navigation arguments pick
 * which load runs in the view model's scope, and the screen then reads the coupon service's
 * visibleItems state and its finished LiveData. Each row is rendered from a CouponCodeState and
 * gets ShowQrCodeAction and OpenPdfAction, which open the QR screen or the PDF for that coupon.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.altetor.api.json.DetailCouponCodes.DetailCouponCodeItem
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.launch
import app.screens.BaseFragment
import app.screens.CouponCodesFragmentArgs
import app.ui3.CouponCodeState
import app.ui3.render
import app.support2.CoroutineErrorHandler
import app.models.AppPreferences
import colors.AppTheme
import org.koin.android.ext.android.get
import app.viewmodel2.CouponCodeViewModel

class CouponCodesFragment : BaseFragment() {

    /**
     * Passed as orderTitle to every row and to the QR code screen through ShowQrCodeAction.
     */
    val sharedKey = ""

    private val navArgs: CouponCodesFragmentArgs by navArgs()

    private val viewModel: CouponCodeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {

        val viewModel = viewModel
        val offerId: String? = navArgs.offerId
        val orderId: String? = navArgs.orderId
        val used: Boolean = navArgs.used
        val all: Boolean = navArgs.all

        // orderId wins over offerId; when both are null no load is started, and the list shows
        // whatever visibleItems already holds.
        if (orderId != null) {
            viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
                viewModel.fetchCoupons(orderId)
            }
        } else {
            val couponService = viewModel.couponService
            if (offerId != null) {
                // The offer id is stored on the shared service before any refresh is launched, and
                // the top bar shows it as its text.
                couponService.offerId = offerId
                // all takes precedence, so used is only read when all is false.
                if (all) {
                    // fetch all
                    viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
                        viewModel.couponRefreshAll()
                    }
                } else {
                    if (used) {
                        // fetch used
                        viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
                            viewModel.refreshUsed()
                        }
                    } else {
                        // fetch available
                        viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
                            viewModel.refreshAvailable()
                        }
                    }
                }
            }
        }

        setContent { AppTheme(get<AppPreferences>().themePreference.label) {
            val title = stringResource(R.string.coupon_codes_for)
            val allCoupons = viewModel.couponService.visibleItems.collectAsState()
            val isFinished = viewModel.couponService.finished.observeAsState(false).value

            FormWithContent(
                topBar = { TopBar(title, text=viewModel.couponService.offerId ?: "", dismissAvailable = true, dismissAction = { findNavController().popBackStack() }) } ,
                isLoading = when (isFinished) {
                    true -> false
                    false -> true
                },
                isError = false,
                retryAction = {
                    viewModel.viewModelScope.launch {
                        viewModel.refreshAvailable()
                    }
                }
            ) {
                val state = rememberLazyListState()

                Divider(Modifier, 1.dp, Color.DarkGray)
                LazyColumn(state=state) {
                    // Codes are the item keys, so they must be unique in the list because Compose
                    // rejects duplicate keys.
                    // Coupons without a code are keyed by their position.
                    itemsIndexed(allCoupons.value.toList(), {index, item -> item.code ?: index}) { _, couponCode ->
                        CouponCodeContent(couponCode)
                        Divider(Modifier, 1.dp, Color.DarkGray)
                    }
                }
            }
        }
        }

    }

    @Composable
    fun CouponCodeContent(couponCode: DetailCouponCodeItem) {
        // A coupon with no status is shown as PREPARATION, and both click actions capture this
        // item and this fragment.
        render(
            CouponCodeState(
                name = couponCode.name,
                code = couponCode.code,
                statusText = couponCode.statusText,
                status = couponCode.status ?: DetailCouponCodeItem.Status.PREPARATION,
                validUntil = couponCode.validUntilText,
                downloadUrl = couponCode.pdfUrl,
                qrCodeData = couponCode.qrCodeSVG,
                orderTitle = sharedKey,
                onClickQrCode = ShowQrCodeAction(couponCode, this),
                onClickOpenPdf = OpenPdfAction(couponCode, this)
            )
        )
    }
}
