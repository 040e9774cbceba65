/*
 * Describes the navigation from an order screen to its coupon codes, with four optional strings
 * and two flags that default to null and false. The arguments getter copies each field into a new
 * Bundle under a key equal to its property name. equals, hashCode and toString follow the
 * declaration order.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

class OrderToCouponCodesAction(
    val orderId: String? = null,
    val offerId: String? = null,
    val defaultOfferTitle: String? = null,
    val headerImageUrl: String? = null,
    val used: Boolean = false,
    val all: Boolean = false
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_orderFragment_to_couponCodesFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("orderId", orderId)
            result.putString("offerId", offerId)
            result.putString("defaultOfferTitle", defaultOfferTitle)
            result.putString("headerImageUrl", headerImageUrl)
        // The two flags are always written, so the destination sees false rather than a missing
        // key when they are left at their defaults.
        result.putBoolean("used", used)
        result.putBoolean("all", all)
            return result
        }

    /**
     * The same instance is equal at once, while another type or any differing field gives false.
     */
    override fun equals(other: Any?): Boolean {
        if ((this === other).not()) {
            if (other !is OrderToCouponCodesAction) {
                return false
            }
            if ((orderId == other.orderId).not()) {
                return false
            }
            if ((offerId == other.offerId).not()) {
                return false
            }
            if ((defaultOfferTitle == other.defaultOfferTitle).not()) {
                return false
            }
            if ((headerImageUrl == other.headerImageUrl).not()) {
                return false
            }
            if ((used == other.used).not()) {
                return false
            }
            if ((all == other.all).not()) {
                return false
            }
            return true
        }
        return true
    }

    /**
     * Each null string contributes 0. With only used set, the result is 1 after hash5 and 1*31 =
     * 31 after hash6; with only all set, the result is 1.
     */
    override fun hashCode(): Int {
        val hash1 = orderId.hashCode()
        val hash2 = offerId.hashCode()
        val hash3 = defaultOfferTitle.hashCode()

        val hash4 = headerImageUrl.hashCode()
        val hash5 = if (used) 1 else 0
        val hash6 = if (all) 1 else 0

        // The multiplications by 31 wrap silently on Int overflow rather than throwing.
        var result = hash1 * 31 + hash2
        result = result * 31 + hash3
        result = result * 31 + hash4
        result = result * 31 + hash5
        result = result * 31 + hash6
        return result
    }

    /**
     * Prints the prefix ActionOrderFragmentToCouponCodesFragment, and null strings appear as null.
     */
    override fun toString(): String {
        val arguments = "("
        val endOfArguments = ")"
        val builder = StringBuilder()
        builder.append("ActionOrderFragmentToCouponCodesFragment")
        builder.append(arguments)
        builder.append("orderId=")
        builder.append(orderId)
        builder.append(", ")
        builder.append("offerId=")
        builder.append(offerId)
        builder.append(", ")
        builder.append("defaultOfferTitle=")
        builder.append(defaultOfferTitle)
        builder.append(", ")
        builder.append("headerImageUrl=")
        builder.append(headerImageUrl)
        builder.append(", ")
        builder.append("used=")
        builder.append(used)
        builder.append(", ")
        builder.append("all=")
        builder.append(all)
        builder.append(endOfArguments)
        return builder.toString()
    }
}
