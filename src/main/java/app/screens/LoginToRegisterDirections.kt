/*
 * Navigation directions from the login screen to the register screen, carrying three optional
 * string arguments. Both constructors set the same action id, and the no-argument one leaves all
 * three strings null. equals, hashCode and toString depend only on the three strings, not on
 * actionId.
 */
package app.screens

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import androidx.navigation.NavDirections

class LoginToRegisterDirections : NavDirections {
    val identifier: String?
    val originWebsiteIdentifier: String?
    val cartExpireAt: String?
    override val actionId: Int

    constructor() {
        this.identifier = null
        this.originWebsiteIdentifier = null
        this.cartExpireAt = null
        this.actionId = R.id.action_loginFragment_to_registerFragment
    }

    constructor(identifier: String?, originWebsiteIdentifier: String?, cartExpireAt: String?) {
        this.identifier = identifier
        this.originWebsiteIdentifier = originWebsiteIdentifier
        this.cartExpireAt = cartExpireAt
        this.actionId = R.id.action_loginFragment_to_registerFragment
    }

    /**
     * Each read builds a fresh Bundle in which all three keys are present, including any null
     * values.
     */
    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("identifier", identifier)
            putString("originWebsiteIdentifier", originWebsiteIdentifier)
            putString("cartExpireAt", cartExpireAt)
        }
    }

    /**
     * Returns the same value as actionId.
     */
    fun c(): Int = actionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LoginToRegisterDirections) return false

        if (identifier != other.identifier) return false

        if (originWebsiteIdentifier != other.originWebsiteIdentifier) return false

        if (cartExpireAt != other.cartExpireAt) return false

        return true
    }

    /**
     * Combines the three hashes with multiplier 31 and counts each null as 0. For example, all
     * nulls give (0*31+0)*31+0 = 0.
     */
    override fun hashCode(): Int = ((identifier?.hashCode() ?: 0) * 31 + (originWebsiteIdentifier?.hashCode() ?: 0)) * 31 + (cartExpireAt?.hashCode() ?: 0)

    override fun toString(): String = "ActionLoginFragmentToRegisterFragment(identifier=" + identifier + ", originWebsiteIdentifier=" + originWebsiteIdentifier + ", cartExpireAt=" + cartExpireAt + ")"
}
