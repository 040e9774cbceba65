/*
 * Action with no arguments that goes from the address list to the address screen by action id,
 * with null arguments, through RequestMapper.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import app.payment.RequestMapper
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

class OpenAddressFragmentLambda(private val fragment: AddressListFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        RequestMapper.navigateToId(fragment.findNavController(), R.id.action_addressListFragment_to_addressFragment, null)
    }
}
