/*
 * Holds one detailed coupon code as a serializable value and turns it back into the API's
 * DetailCouponCodeItem.
 */
package app.entity

import ch.altetor.api.json.DetailCouponCodes.DetailCouponCodeItem

import java.io.Serializable

import org.joda.time.DateTime

data class DetailCouponCodeItemEntity(
        val code: String,
        val offerId: String?,
        val pdfUrl: String?,
        val name: String?,
        val qrCodeSVG: String?,
        val validUntilText: String?,
        val validUntil: DateTime?,
        val status: DetailCouponCodeItem.Status?,
        val statusText: String?,
        var used: Boolean?
) : Serializable {
    fun toDetailCouponCodeItem(): DetailCouponCodeItem {
        // The constructor receives every property except used, passed by position in declaration
        // order.
        val detailCouponCodeItem =
                DetailCouponCodeItem(code, offerId, pdfUrl, name, qrCodeSVG, validUntilText, validUntil, status, statusText)
        // used is set after construction because the constructor takes no such argument, and a
        // null used is assigned as it is.
        detailCouponCodeItem.used = used
        return detailCouponCodeItem
    }
}
