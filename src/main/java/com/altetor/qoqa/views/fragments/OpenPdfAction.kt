package com.altetor.qoqa.views.fragments

import ch.altetor.api.json.DetailCouponCodes
import app.download.ComponentDownloader as PdfOpener

/**
 * Opens the PDF of a coupon code, if it has one.
 */
internal class OpenPdfAction(
    private val item: DetailCouponCodes.DetailCouponCodeItem,
    private val fragment: CouponCodesFragment,
) : () -> Unit {
    override fun invoke() {
        // Without a PDF URL the tap does nothing.
        item.pdfUrl?.let { pdfUrl ->
            PdfOpener.openPdf(
                fragment.requireContext(),
                pdfUrl,
            )
        }
    }
}
