/*
 * Zero-argument callback that pops the guest register fragment's navigation back stack down to the
 * offers mosaic, leaving that destination on top.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

class GuestRegisterNavigateToOffers(@JvmField val fragment: GuestRegisterFragment) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.offersMosaicFragment, false)
    }
}
