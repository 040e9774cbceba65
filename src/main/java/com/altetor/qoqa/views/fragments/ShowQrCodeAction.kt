/*
 * Opens the QR code screen for one coupon through the navigation controller.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import ch.altetor.api.json.DetailCouponCodes
import app.payment.RequestMapper
import app.screens.ActionCouponCodesToQRCode

/**
 * Opens the QR code screen for a coupon code.
 */
internal class ShowQrCodeAction(
    private val item: DetailCouponCodes.DetailCouponCodeItem,
    private val fragment: CouponCodesFragment,
) : () -> Unit {
    override fun invoke() {
        // Arguments go in order: QR SVG data, the fragment's sharedKey, then the coupon's name and
        // code.
        val action = ActionCouponCodesToQRCode(
            item.qrCodeSVG,
            fragment.sharedKey,
            item.name,
            item.code,
        )
        RequestMapper.navigate(fragment.findNavController(), action)
    }
}
