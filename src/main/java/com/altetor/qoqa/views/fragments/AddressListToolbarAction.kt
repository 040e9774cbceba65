package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController

/** The address list's toolbar action: back to the previous screen. */
class AddressListToolbarAction(private val fragment: AddressListFragment) : () -> Any? {
    override fun invoke(): Any? = fragment.findNavController().popBackStack()
}
