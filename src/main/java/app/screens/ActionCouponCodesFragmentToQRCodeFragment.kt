/*
 * Describes a navigation action that carries four nullable strings to its target destination.
 */
package app.screens

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R

data class ActionCouponCodesFragmentToQRCodeFragment(
    val svg: String?,
    val title: String?,
    val subtitle: String?,
    val code: String?
) : androidx.navigation.NavDirections {
    override val actionId: Int get() = R.id.action_couponCodesFragment_to_QRCodeFragment
    /**
     * A fresh Bundle is built on each read, and each property goes under a key equal to its own
     * name, null values included.
     */
    override val arguments: Bundle get() = Bundle().apply {
            putString("svg", this@ActionCouponCodesFragmentToQRCodeFragment.svg)
            putString("title", this@ActionCouponCodesFragmentToQRCodeFragment.title)
            putString("subtitle", this@ActionCouponCodesFragmentToQRCodeFragment.subtitle)
            putString("code", this@ActionCouponCodesFragmentToQRCodeFragment.code)
        }
}
