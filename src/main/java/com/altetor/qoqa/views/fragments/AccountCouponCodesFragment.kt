/*
 * A fragment that hands its whole screen to Compose: it builds a bare ComposeView and fills it
 * through AccountCouponCodesLambda, while renderContent draws a single coupon row and turns its
 * tap into a navigation that carries that row's fields.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.entity.CouponCodeItemEntity
import app.screens.AccountCouponCodesLambda
import app.screens.ActionAccountCouponCodesFragmentToCouponCodesFragment
import app.screens.BaseFragment
import app.viewmodel2.CouponsViewModel

/**
 * Lists the user's coupon codes, the ones to use and the used ones (CouponsViewModel.mergedCoupons);
 * a tap on a coupon opens that offer's codes in CouponCodesFragment.
 */
class AccountCouponCodesFragment : BaseFragment() {

    /**
     * Scoped to this fragment and created on first read.
     */
    val viewModel: CouponsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // The lambda object is built with the fragment and the view, then invoked at once as the
        // content.
        view.setContent { AccountCouponCodesLambda(this, view)() }
        return view
    }

    /** One coupon row: title, subtitle and availability; a tap opens the offer's coupon codes. */
    @Composable
    fun renderContent(item: CouponCodeItemEntity) {
        // clickable comes before padding, so the 8dp bands above and below the text also take the
        // tap.
        Column(
            Modifier.fillMaxWidth().clickable {
                findNavController().navigate(
                    ActionAccountCouponCodesFragmentToCouponCodesFragment(
                        offerId = item.offerId,
                        defaultOfferTitle = item.title,
                        headerImageUrl = item.imageUrl,
                        used = item.used
                    )
                )
            }.padding(vertical = 8.dp)
        ) {
            // Null lines are skipped; a coupon with all three null still gives a 16dp tall
            // clickable row, from the two 8dp paddings.
            item.title?.let { Text(it) }
            item.subtitle?.let { Text(it) }
            item.availabilityText?.let { Text(it) }
        }
    }
}
