/*
 * Address click handler that wraps the address in AddressListToAddressArgs, with false and null
 * for the other two fields, and navigates with the fragment's NavController.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import app.screens.AddressListToAddressArgs
import ch.altetor.api.json.Address
import kotlin.jvm.internal.Lambda

class AddressDetailNavigationLambda(private val fragment: AddressListFragment) : Lambda<Unit>(1), (Address) -> Unit {
    override fun invoke(address: Address) {
        val args = AddressListToAddressArgs(address, false, null)
        fragment.findNavController().navigate(args)
    }
}
