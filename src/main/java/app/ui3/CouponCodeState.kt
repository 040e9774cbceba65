/*
 * Immutable UI state for one coupon code: nullable display texts, its status, and click callbacks
 * for the QR code and PDF.
 */
package app.ui3

import ch.altetor.api.json.DetailCouponCodes

internal data class CouponCodeState(
    val name: String?,
    val code: String?,
    val statusText: String?,
    val validUntil: String?,
    val status: DetailCouponCodes.DetailCouponCodeItem.Status,
    val downloadUrl: String?,
    val qrCodeData: String?,
    val orderTitle: String?,
    val onClickQrCode: () -> Unit,
    val onClickOpenPdf: () -> Unit,
)
