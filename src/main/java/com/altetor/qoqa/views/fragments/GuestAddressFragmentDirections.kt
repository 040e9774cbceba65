package com.altetor.qoqa.views.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address

/** The guest address form's way on: from the shipping step to the billing one. */
object GuestAddressFragmentDirections {
    /** The billing step; its cart and e-mail are the checkout's (the shipping step has saved them on the cart). */
    fun actionGuestCreateAddressToGuestCreateBillingAddress(): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_guestCreateAddress_to_guestCreateBillingAddress
        override val arguments: Bundle = Bundle().apply {
            putBoolean("sameAddress", false)
            putSerializable("type", Address.Type.BILLING)
        }
    }
}
